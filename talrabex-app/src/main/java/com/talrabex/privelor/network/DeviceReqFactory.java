package com.talrabex.privelor.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.talrabex.privelor.network.model.response.Success;

/**
 * Registers this device's push id with the user's account, so the server can send it
 * notifications.
 */
@Deprecated
public final class DeviceReqFactory extends BaseRequestFactory {

    public DeviceReqFactory(Context context) {
        super(context);
    }

    /**
     * POST device with {"device_token": registrationId, "uuid": deviceId}; authenticated.
     */
    public VolleyRequest<Success> registerDeviceId(String registrationId, String deviceId,
                                                   Response.Listener<Success> listener,
                                                   Response.ErrorListener errorListener) {
        JsonObject body = new JsonObject();
        body.addProperty("device_token", registrationId);
        body.addProperty("uuid", deviceId);

        String url = new BaseEndpointProvider().getBuilder().appendPath("device").build().toString();
        return new VolleyAuthenticatedRequest<>(Request.Method.POST, url, null, body.toString(), Success.class,
                listener, errorListener);
    }
}
