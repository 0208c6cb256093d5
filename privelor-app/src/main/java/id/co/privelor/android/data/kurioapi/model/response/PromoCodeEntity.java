/*
 * Immutable record of a promo code redemption: redemption id, the code, a message and a long
 * redemptionTimestamp, all fixed at construction.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public class PromoCodeEntity {
    public final int redemptionId;
    public final String code;
    public final String message;
    public final long redemptionTimestamp;

    public PromoCodeEntity(int redemptionId, String code, String message, long redemptionTimestamp) {
        this.redemptionId = redemptionId;
        this.code = code;
        this.message = message;
        this.redemptionTimestamp = redemptionTimestamp;
    }
}
