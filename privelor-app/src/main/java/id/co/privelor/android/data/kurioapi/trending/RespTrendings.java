/*
 * Response model for the trending list. It holds the entries as untyped objects and also defines a
 * flat article class whose fields match RespTrendingDetail.TrendingItemArticle.
 */
package id.co.privelor.android.data.kurioapi.trending;

import id.co.privelor.android.data.kurioapi.model.Image;
import id.co.privelor.android.data.kurioapi.model.response.SourceEntity;

import java.util.List;

public class RespTrendings {

    /**
     * Elements are typed Object, so nothing here maps them to TrendingItemArticle. Under Gson,
     * each JSON object entry would stay a generic map, and callers must convert it themselves.
     */
    public final List<Object> data;

    public RespTrendings(List<Object> data) {
        this.data = data;
    }

    /**
     * This class is separate from RespTrendingDetail.TrendingItemArticle and does not extend
     * RespTrendingDetail.TrendingItem, so neither article type can be used where the other is
     * expected.
     */
    public static final class TrendingItemArticle {
        public final long id;
        public final String type;
        public final String title;
        public final long timestamp;
        public final Image thumbnail;
        public final SourceEntity source;
        public final boolean favorited;
        public final String excerpt;

        public TrendingItemArticle(long id, String type, String title, long timestamp, Image thumbnail, SourceEntity source, boolean favorited, String excerpt) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.timestamp = timestamp;
            this.thumbnail = thumbnail;
            this.source = source;
            this.favorited = favorited;
            this.excerpt = excerpt;
        }
    }

}
