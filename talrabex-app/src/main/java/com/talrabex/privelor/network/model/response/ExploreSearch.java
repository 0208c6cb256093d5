package com.talrabex.privelor.network.model.response;

import java.util.List;

/**
 * The model for search response in explore page
 */
public class ExploreSearch extends BaseResModel {
    public List<Data> data;

    public static class Data {
        public long id;
        public String type;
        public String name;
    }
}
