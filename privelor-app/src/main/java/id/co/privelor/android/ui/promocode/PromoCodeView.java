/*
 * Callbacks a promo-code screen implements. Each on...Done method receives either a result or an
 * exception, with the other null, and is called after hideLoading.
 */
package id.co.privelor.android.ui.promocode;

import id.co.privelor.android.data.kurioapi.model.response.AllPromoCodeResponse;
import id.co.privelor.android.data.kurioapi.model.response.SubmitPromoCodeResponse;

public interface PromoCodeView {
    void showLoading();
    void hideLoading();

    void onRequestAllPromoCodeDone(AllPromoCodeResponse response, Exception exception);
    void onSubmitPromoCodeDone(SubmitPromoCodeResponse response, Exception exception);
    void onClearPromoCodeDone(Exception exception);
}
