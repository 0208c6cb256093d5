/*
 * Holds a list of PromoCodeEntity under data, kept by reference as passed.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

public class AllPromoCodeResponse {

    public final List<PromoCodeEntity> data;

    public AllPromoCodeResponse(List<PromoCodeEntity> data) {
        this.data = data;
    }
}
