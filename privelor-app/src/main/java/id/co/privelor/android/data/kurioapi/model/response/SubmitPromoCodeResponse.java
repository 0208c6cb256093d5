/*
 * Immutable promo code submission response whose nested Data holds the redemption id, a message
 * and a timestamp.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public class SubmitPromoCodeResponse {
    public final Data data;

    public SubmitPromoCodeResponse(Data data) {
        this.data = data;
    }

    /**
     * Unlike PromoCodeEntity, carries no code string and names its time field timestamp.
     */
    public static final class Data {
        public final int redemptionId;
        public final String message;
        public final long timestamp;

        public Data(int redemptionId, String message, long timestamp) {
            this.redemptionId = redemptionId;
            this.message = message;
            this.timestamp = timestamp;
        }
    }
}
