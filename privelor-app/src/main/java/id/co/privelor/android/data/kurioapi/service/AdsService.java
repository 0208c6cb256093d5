/*
 * Retrofit endpoint that fetches an ad list for a named topic and range, returned as an
 * Observable.
 */
package id.co.privelor.android.data.kurioapi.service;

import id.co.privelor.android.data.kurioapi.model.response.AdsResponse;

import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AdsService {

    @GET("ads/{name}/{range}")
    Observable<AdsResponse>  getListAds(@Path(value = "name", encoded = false) String topic,
                                  @Path(value = "range", encoded = false) String range);
}
