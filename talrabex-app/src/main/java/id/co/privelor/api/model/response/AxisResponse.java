/*
 * Wraps a list of axis entries, each an AxisEntity built from a type and id plus a name kept here.
 * Data is an inner class, so it is constructed through an AxisResponse instance.
 */
package id.co.privelor.api.model.response;

import id.co.privelor.api.model.BaseModel;
import id.co.privelor.api.model.entity.AxisEntity;

import java.util.List;

public class AxisResponse extends BaseModel {
    private final List<Data> data;

    public AxisResponse(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data extends AxisEntity {
        private final String name;

        /**
         * The int id and the type are handed to AxisEntity; only name is stored in this class.
         */
        public Data(String type, int id, String name) {
            super(type, id);
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
