/*
 * Registers the device for push messages in the background, then sends the resulting registration
 * id and a device id to the app server. Each start intent runs onHandleIntent on the IntentService
 * worker thread, which injects dependencies, builds a PushRegistrar over the app's shared
 * preferences and calls register. The registrar answers through its Callback: on success the ids
 * go out through DeviceService as an Rx call, and both the server outcome and a push registration
 * failure are only logged.
 */
package id.co.privelor.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import id.co.privelor.android.data.kurioapi.model.request.RegisterDeviceBody;
import id.co.privelor.android.data.kurioapi.model.response.RegisterDeviceResponse;
import id.co.privelor.android.data.kurioapi.service.DeviceService;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.AndroidUtils;
import timber.log.Timber;
import unnamed.PushRegistrar;

/**
 * {@link IntentService} that running on the background to register the device to GCM,
 * and add or update the GCM Registration ID on the app server.
 */
public final class GcmRegisterService extends IntentService {

    /**
     * Filled by AppComponent injection in onHandleIntent, so both are null before that call and
     * must not be used earlier.
     */
    @Inject public DeviceService deviceService;
    @Inject public AppSettings appSettings;

    public GcmRegisterService() {
        // The name handed to IntentService labels its worker thread.
        super("GcmRegisterService");
    }

    /**
     * Builds an explicit intent with no extras for starting this service.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, GcmRegisterService.class);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppComponent.obtain(this).inject(this);
        new PushRegistrar(this, appSettings.getSharedPreferences(), new PushRegistrar.Callback() {
            @Override
            public void onRegistered(String registrationId) {
                super.onRegistered(registrationId);

                Timber.i("Successfully register device to GCM with registration id %s.",
                        registrationId);

                // The device id comes from AndroidUtils and is paired with the push registration
                // id in RegisterDeviceBody.
                String deviceId = AndroidUtils.getDeviceUuid(GcmRegisterService.this);

                // The request runs on the io scheduler and its result is delivered on the main
                // thread; success and failure are only logged, with no retry.
                deviceService.registerDevice(new RegisterDeviceBody(deviceId, registrationId))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<RegisterDeviceResponse>() {
                            @Override
                            public void call(RegisterDeviceResponse registerDeviceResponse) {
                                onRegisterUpdateSucceeded(registerDeviceResponse);
                            }

                            public void onRegisterUpdateSucceeded(RegisterDeviceResponse response) {
                                Timber.i("Successfully update GCM Registration ID to Newsly server.");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onRegisterUpdateFailed(throwable);
                            }

                            public void onRegisterUpdateFailed(Throwable throwable)  {
                                Timber.w("Failed update GCM Registration ID to Newsly server.");
                            }
                        });
            }

            @Override
            public void onFailedToRegister(PushRegistrar pushRegistrar) {
                super.onFailedToRegister(pushRegistrar);
                Timber.w("Failed to register to GCM.");
            }
        }).register();
    }
}
