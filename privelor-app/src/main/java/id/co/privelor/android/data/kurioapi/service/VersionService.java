/*
 * Retrofit endpoint that checks the latest version and emits the reply through an Observable.
 */
package id.co.privelor.android.data.kurioapi.service;

import id.co.privelor.android.data.kurioapi.model.response.CheckLatestVersionResp;

import rx.Observable;
import retrofit2.http.GET;

public interface VersionService {
    @GET("version")
    Observable<CheckLatestVersionResp> checkLatestVersion();
}
