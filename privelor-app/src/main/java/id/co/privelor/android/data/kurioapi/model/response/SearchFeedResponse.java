/*
 * Search results response: a list of article Data entries plus pagination. The data reference is
 * final, but pagination is a plain public field that can be reassigned after construction. Each
 * Data entry holds article fields like StreamArticle's, but without url, content or topics.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.model.Image;

import java.util.List;

public final class SearchFeedResponse {
    public final List<Data> data;
    public Pagination pagination;

    public SearchFeedResponse(List<Data> data, Pagination pagination) {
        this.data = data;
        this.pagination = pagination;
    }

    public static final class Data {
        public final long id;
        public final String title;
        public final String excerpt;
        public final long timestamp;
        public final Image thumbnail;
        public final SourceEntity source;
        public final boolean favorited;
        public final Label label;
        public final int layout;
        public final boolean read;

        /**
         * Takes excerpt before title even though the fields declare title first, so arguments must
         * be passed in this constructor order.
         */
        public Data(long id, String excerpt, String title, long timestamp,
                    Image thumbnail, SourceEntity source, boolean favorited,
                    Label label, int layout, boolean read) {
            this.id = id;
            this.title = title;
            this.excerpt = excerpt;
            this.timestamp = timestamp;
            this.thumbnail = thumbnail;
            this.source = source;
            this.favorited = favorited;
            this.label = label;
            this.layout = layout;
            this.read = read;
        }
    }

}
