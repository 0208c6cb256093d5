/*
 * Retrofit endpoints to submit a promo code, clear a redemption by id, and list all promo codes.
 */
package id.co.privelor.android.data.kurioapi.service;

import id.co.privelor.android.data.kurioapi.model.request.SubmitPromoCodeRequest;
import id.co.privelor.android.data.kurioapi.model.response.AllPromoCodeResponse;
import id.co.privelor.android.data.kurioapi.model.response.SubmitPromoCodeResponse;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PromoCodeService {
    @POST("promo/submit")
    Observable<SubmitPromoCodeResponse> postPromoCode(@Body SubmitPromoCodeRequest submitPromoCodeRequest);

    /**
     * Uses a Void response type, so no reply content is mapped. The body argument is posted along
     * with the redemption id in the path.
     */
    @POST("promo/{redemption_id}/clear")
    Observable<Void> clearPromoCode(@Body Object body, @Path("redemption_id") long id);

    @GET("promo")
    Observable<AllPromoCodeResponse> getAllPromoCode();
}
