/*
 * Signs the device up as a guest and reports the outcome to the calling activity. onCreate shows a
 * transparent window that cannot be dismissed by touch and sends the stored GCM registration id
 * and the device token. On success it stores the account details in preferences, marks sign-up,
 * adds default axes, starts SyncAxisService and finishes with RESULT_OK and the user id, token and
 * provider. On failure it finishes with RESULT_CANCELED.
 */
package com.talrabex.privelor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.talrabex.privelor.R;
import com.talrabex.privelor.api.RestAdapterSingleton;
import com.talrabex.privelor.gcm.GcmStorer;
import com.talrabex.privelor.helper.AxisHelper;
import com.talrabex.privelor.service.SyncAxisService;
import com.talrabex.privelor.util.DeviceUtils;
import com.talrabex.privelor.util.PrefUtil;

import id.co.privelor.api.LameCallback;
import id.co.privelor.api.model.request.SignUpGuestRequest;
import id.co.privelor.api.model.response.AuthenticateResponse;
import id.co.privelor.api.services.AuthenticationService;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AutoConnectActivity extends CompatActivityWithLoadingDialog {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Touching outside does not close the window, so the caller receives a result only from
        // the sign-up callback.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_fragment_container);

        startAutoConnect();
    }

    @Override
    protected String getScreenName() {
        return "AutoConnectActivity";
    }

    private void startAutoConnect() {
        showLoadingDialog();

        AuthenticationService authService = RestAdapterSingleton.getInstance(this).create(AuthenticationService.class);

        GcmStorer gcmStorer = new GcmStorer(PrefUtil.getPrefs(this));
        String regId = gcmStorer.getRegistrationId();
        String deviceToken = DeviceUtils.getDeviceToken(this);

        // LameCallback passes the response as Object, so success casts it to AuthenticateResponse
        // before use.
        authService.signUpGuest(new SignUpGuestRequest(regId, deviceToken), new LameCallback("AutoConnectActivity") {
            @Override
            public void success(Object o, Response response) {
                AuthenticateResponse authResponse = (AuthenticateResponse) o;
                super.success(authResponse, response);

                hideLoadingDialog();

                // Preferences and default axes use the application context because this activity
                // finishes right after.
                Context context = AutoConnectActivity.this.getApplicationContext();
                PrefUtil.saveAccessToken(context, authResponse.getToken().getAccessToken());
                PrefUtil.saveUserId(context, authResponse.getId());
                PrefUtil.saveAccountName(context, authResponse.getName());
                PrefUtil.saveUserEmail(context, authResponse.getEmail());
                PrefUtil.saveRegistrationProvider(context, authResponse.getRegisteredVia().getProvider());
                PrefUtil.markSignedUp(context);

                AxisHelper.addDefaultAxes(AutoConnectActivity.this.getApplicationContext());

                // The same token and provider just saved to preferences are returned to the caller
                // as extras.
                finishWithResult(authResponse.getId(), authResponse.getToken().getAccessToken(), authResponse.getRegisteredVia().getProvider());
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideLoadingDialog();

                finishWithCancel();
            }
        });
    }

    private void finishWithResult(long userId, String token, String provider) {
        // Starts the axis sync before handing the result back.
        startService(new Intent(this, SyncAxisService.class));

        Intent data = new Intent();
        data.putExtra("key_user_id", userId);
        data.putExtra("key_access_token", token);
        data.putExtra("key_register_provider", provider);

        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Returns an empty data intent with RESULT_CANCELED.
     */
    final void finishWithCancel() {
        Intent data = new Intent();

        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    /**
     * Left empty, so a showLoading call from the base class has no effect here.
     */
    @Override
    public void showLoading() {

    }
}
