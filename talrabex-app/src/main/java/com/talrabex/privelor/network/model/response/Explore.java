/*
 * Models the explore page as two lists: topic groups with only an id and name, and featured
 * entries that add a type and an image with mime type, width, height and url.
 */
package com.talrabex.privelor.network.model.response;

import java.util.List;

/**
 * The model for response of the explore page
 */
public class Explore extends BaseResModel {

    public TopicGroups topic_groups;
    /**
     * The Featured type is also reused by ExploreGroup.
     */
    public Featured featured;

    public static class TopicGroups {
        public List<Data> data;

        public static class Data {
            public long id;
            public String name;
        }
    }

    public static class Featured {
        public List<Data> data;

        public static class Data {
            public long id;
            public String type;
            public String name;
            public Image image;

            public static class Image {
                public String mime;
                public int width;
                public int height;
                public String url;
            }
        }
    }
}
