/*
 * Models one page of a stream: info naming the stream, pagination with the last id and next page
 * url, a list of article items and an ad slot.
 */
package com.talrabex.privelor.network.model.response;

import java.util.List;

/**
 * The model for response when calling `Stream` API
 */
public class Stream extends BaseResModel {

    public boolean new_stories;
    public Info info;
    public Pagination pagination;
    public List<Data> data;
    public Ads ads;

    public class Info {
        public long id;
        public String name;
        public String type;
    }

    public class Pagination {
        public long last_id;
        /**
         * PrivelorFeedService copies next_url into every published article, and a later intent
         * passes it back to fetch the following page.
         */
        public String next_url;
    }

    public static class Ads {
        public String name;
        /**
         * The ad image reuses the article Thumbnail shape.
         */
        public Data.Thumbnail image;
        public Info info;
        public String target;
        public int position;

        public class Info {
            public String stream_name;
        }
    }

    public static class Data {
        public long id;
        public long timestamp;
        public Source source;
        public Thumbnail thumbnail;
        /**
         * PrivelorFeedService maps 2 to layout_3 and any other value to layout_1, only when the
         * item has a thumbnail url.
         */
        public int layout;
        public String title;
        public boolean pinned;
        public String excerpt;
        public String target;
        public boolean favorited;

        public class Source {
            public long id;
            public String url;
            public String name;
            public String icon;
        }

        public class Thumbnail {
            public String mime;
            public int width;
            public int height;
            public String url;
        }
    }
}
