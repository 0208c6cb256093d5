/*
 * Retrofit endpoint that fetches the latest notifications as an Observable and takes no
 * parameters.
 */
package id.co.privelor.android.data.kurioapi.service;

import id.co.privelor.android.data.kurioapi.model.response.NotificationResponse;

import rx.Observable;
import retrofit2.http.GET;

public interface NotificationService {
    @GET("notifications/latest")
    Observable<NotificationResponse> getNotification();
}
