/*
 * Request body holding one promo code string, stored unchanged.
 */
package id.co.privelor.android.data.kurioapi.model.request;

public class SubmitPromoCodeRequest {

    public final String code;

    public SubmitPromoCodeRequest(String code)
    {
        this.code = code;
    }
}
