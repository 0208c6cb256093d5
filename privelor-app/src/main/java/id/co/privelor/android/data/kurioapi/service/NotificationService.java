package id.co.privelor.android.data.kurioapi.service;

import id.co.privelor.android.data.kurioapi.model.response.NotificationResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface NotificationService {
    /**
     * Takes no parameters, so the server picks which notifications count as latest.
     */
    @GET("notifications/latest")
    Call<NotificationResponse> getNotification();
}
