/*
 * Carries one page of an article stream: the article items, stream info, pagination, a new-stories
 * flag and ad data. Values are set in the constructor and only read back. StreamData is a static
 * nested class, so items can be built without a StreamResponse; it adds a numeric layout and a
 * pinned flag to the base article fields.
 */
package id.co.privelor.api.model.response;

import id.co.privelor.api.model.BaseModel;
import id.co.privelor.api.model.entity.AdsEntity;
import id.co.privelor.api.model.entity.ArticleEntity;
import id.co.privelor.api.model.entity.ArticleSourceEntity;
import id.co.privelor.api.model.entity.ImageEntity;
import id.co.privelor.api.model.entity.StreamInfoEntity;
import id.co.privelor.api.model.entity.StreamPaginationEntity;

import java.util.List;

public class StreamResponse extends BaseModel {
    private List<StreamData> data;
    private StreamInfoEntity info;
    private StreamPaginationEntity pagination;
    /**
     * Read through hasNewStories rather than an is-prefixed getter.
     */
    private boolean newStories;
    private AdsEntity ads;

    public StreamResponse(List<StreamData> data, StreamInfoEntity info,
                          StreamPaginationEntity pagination, boolean newStories, AdsEntity ads) {
        this.data = data;
        this.info = info;
        this.pagination = pagination;
        this.newStories = newStories;
        this.ads = ads;
    }

    public List<StreamData> getData() {
        return data;
    }

    public StreamInfoEntity getInfo() {
        return info;
    }

    public StreamPaginationEntity getPagination() {
        return pagination;
    }

    public boolean hasNewStories() {
        return newStories;
    }

    public AdsEntity getAds() {
        return ads;
    }

    public static class StreamData extends ArticleEntity {
        /**
         * An int here, while TabletStreamResponse pages name their layout with a String, so the
         * two layout values are not interchangeable.
         */
        private int layout;
        private boolean pinned;

        public StreamData(long id, String title, long timestamp, String summary, ImageEntity image,
                          ArticleSourceEntity source, boolean featured, int layout, boolean pinned) {
            // Base fields go to ArticleEntity first in its parameter order; layout and pinned are
            // the only state kept here.
            super(id, title, timestamp, summary, image, source, featured);
            this.layout = layout;
            this.pinned = pinned;
        }

        public int getLayout() {
            return layout;
        }

        public boolean isPinned() {
            return pinned;
        }
    }
}
