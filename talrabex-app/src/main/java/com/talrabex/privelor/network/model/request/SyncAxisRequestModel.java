/*
 * Axis sync body holding a data list of type and id pairs, such as {"data":[{"type":"t","id":3}]}.
 */
package com.talrabex.privelor.network.model.request;

import java.util.List;

public final class SyncAxisRequestModel extends BaseReqModel {
    public List<Data> data;

    public static class Data {
        public String type;
        public long id;
    }
}
