package com.talrabex.privelor.network.model.response;

import java.util.List;

/**
 * The model for response when calling Axis API
 */
public class Axis extends BaseResModel {
    public List<Data> data;

    public static class Data {
        public long id;
        public String type;
        public String name;
    }
}
