/*
 * Holds the result of submitting a promo code as a single record rather than a list, with code,
 * message, redemption id, redemption time and a separate timestamp. Nothing here assigns the
 * fields, so a newly constructed instance returns null from getData.
 */
package id.co.privelor.api.model.response;

import id.co.privelor.api.model.BaseModel;

public class SubmitPromoResponse extends BaseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String code;
        private String message;
        private long redemptionId;
        private long redemptionTimestamp;
        /**
         * Distinct from redemptionTimestamp; both are plain longs returned unconverted.
         */
        private long timestamp;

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

        public long getTimestamp() {
            return timestamp;
        }
    }
}
