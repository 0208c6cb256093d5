/*
 * Submits a promo body, lists promos, and clears one promo by id, each answering through its
 * callback.
 */
package id.co.privelor.api.services;

import id.co.privelor.api.model.request.SubmitPromoRequestBody;
import id.co.privelor.api.model.response.GetPromoResponse;
import id.co.privelor.api.model.response.SubmitPromoResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PromoService {
    @POST("/promo/submit")
    void submitPromo(@Body SubmitPromoRequestBody requestBody, Callback<SubmitPromoResponse> callback);

    @GET("/promo")
    void getPromo(Callback<GetPromoResponse> callback);

    /**
     * Typed with Void, so the callback is given no parsed response model; only success or failure
     * matters.
     */
    @POST("/promo/{id}/clear")
    void redeemPromo(@Path("id") long promoId, Callback<Void> callback);
}
