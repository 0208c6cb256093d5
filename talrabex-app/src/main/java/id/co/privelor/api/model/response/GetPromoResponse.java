/*
 * Holds a list of promo redemption records, each with a code, message, redemption id and
 * redemption time. No constructor or setter assigns any field, so a newly constructed instance
 * returns null from getData and nulls and zeros from Data's getters.
 */
package id.co.privelor.api.model.response;

import id.co.privelor.api.model.BaseModel;

import java.util.List;

public class GetPromoResponse extends BaseModel {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String code;
        private String message;
        private long redemptionId;
        private long redemptionTimestamp;

        public long getRedemptionId() {
            return redemptionId;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public long getRedemptionTimestamp() {
            return redemptionTimestamp;
        }
    }
}
