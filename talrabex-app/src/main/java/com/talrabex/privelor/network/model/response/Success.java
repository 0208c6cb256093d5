package com.talrabex.privelor.network.model.response;

/**
 * The model response for successful request to API endpoint
 *
 * E.g: {"data": {"success": true}}
 */
public class Success extends BaseResModel {
    public Data data;

    public static class Data {
        public boolean success;
    }
}
