/*
 * Holds one article as plain public fields: headline, ordered content blocks, source, thumbnail,
 * topic list and a favorited flag. The nested types carry only data and no logic.
 */
package com.talrabex.privelor.network.model.response;

import java.util.List;

/**
 * The model for a single article response
 */
public class Article extends BaseResModel {
    public long id;
    public String title;
    /**
     * Each block has a type string alongside text and media fields such as mime, width, height,
     * url, src and original, plus its own thumbnail.
     */
    public List<Content> content;
    public int timestamp;
    public String short_url;
    public String url;
    public Source source;
    public Thumbnail thumbnail;
    public Topics topics;
    public boolean favorited;

    public class Content {
        public String type;
        public String text;
        public String mime;
        public String url;
        public int width;
        public int height;
        public Thumbnail thumbnail;
        public String src;
        public String original;
    }

    public class Source {
        public long id;
        public String name;
        public String icon;
        public String url;
    }

    public class Thumbnail {
        public String mime;
        public int width;
        public int height;
        public String url;
    }

    /**
     * Topics and Data are static nested, unlike Content, Source and Thumbnail.
     */
    public static class Topics {
        public List<Data> data;

        public static class Data {
            public long id;
            public String name;
        }
    }
}
