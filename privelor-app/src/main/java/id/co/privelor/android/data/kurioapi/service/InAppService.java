/*
 * Retrofit endpoint that lists in-app links for a location and a position; a null value leaves out
 * that query parameter.
 */
package id.co.privelor.android.data.kurioapi.service;

import id.co.privelor.android.data.kurioapi.model.response.AppLinkResp;

import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InAppService {
    @GET("in-app-link")
    Observable<AppLinkResp> getListInAppLinks(@Query("location") String location, @Query("position") String position);
}
