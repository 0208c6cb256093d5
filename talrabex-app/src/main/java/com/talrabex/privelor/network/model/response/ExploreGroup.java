/*
 * Describes one explore group: id, name, topic and source lists sharing the Topic shape (type, id,
 * name), and featured items reused from Explore.
 */
package com.talrabex.privelor.network.model.response;

import java.util.List;

/**
 * The model for an explore group response
 */
public class ExploreGroup extends BaseResModel {

    public long id;
    public String name;
    public Topic topics;
    public Topic sources;
    public Explore.Featured featured;

    public class Topic {
        public List<Data> data;

        public class Data {
            public String type;
            public long id;
            public String name;
        }
    }
}
