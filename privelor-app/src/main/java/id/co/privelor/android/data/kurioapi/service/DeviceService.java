/*
 * Retrofit endpoint that registers the device by posting a RegisterDeviceBody and emits the
 * RegisterDeviceResponse through an Observable.
 */
package id.co.privelor.android.data.kurioapi.service;

import id.co.privelor.android.data.kurioapi.model.request.RegisterDeviceBody;
import id.co.privelor.android.data.kurioapi.model.response.RegisterDeviceResponse;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceService {
    @POST("device")
    Observable<RegisterDeviceResponse> registerDevice(@Body RegisterDeviceBody body);
}
