/*
 * Builds the unauthenticated POST requests that sign a user in or up by email, Facebook, Twitter
 * or as a guest. Each method fills a request model with its credentials plus this device's push
 * token and id, turns the model into the JSON body with toString, and hands it to post with a path
 * under auth. The results are plain VolleyRequests, since no access token exists yet; the
 * Authenticate answer is what supplies one.
 */
package com.talrabex.privelor.network;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.talrabex.privelor.PrivelorApplication;
import com.talrabex.privelor.network.model.request.AuthFacebookReqModel;
import com.talrabex.privelor.network.model.request.AuthGuestReqModel;
import com.talrabex.privelor.network.model.request.AuthLoginReqModel;
import com.talrabex.privelor.network.model.request.AuthSignupReqModel;
import com.talrabex.privelor.network.model.request.AuthTwitterReqModel;
import com.talrabex.privelor.network.model.response.Authenticate;
import com.talrabex.privelor.util.DeviceUtils;
import com.talrabex.privelor.util.PrefUtil;

/**
 * Sign-in and sign-up requests. They carry no access token (the answer brings one); each body
 * also names this device: device_token is the stored GCM registration id and uuid the device's
 * id, the same pair the guest sign-up sends.
 */
@Deprecated
public final class AuthReqFactory extends BaseRequestFactory {

    public AuthReqFactory() {
        // Takes its context from the application singleton instead of a parameter, so the
        // application instance must already be set; the base class calls getApplicationContext on
        // it and would fail on null.
        super(PrivelorApplication.getInstance());
    }

    /**
     * POST auth/login; a wrong email or password is answered with error code 42.
     */
    public VolleyRequest<Authenticate> signInWithEmail(String email, String password,
                                                       Response.Listener<Authenticate> listener,
                                                       Response.ErrorListener errorListener) {
        AuthLoginReqModel reqModel = new AuthLoginReqModel();
        reqModel.email = email;
        reqModel.password = password;
        // Both device values are read from storage when the request is built, not when it is sent,
        // so a push token saved after this call is not included in the body.
        reqModel.device_token = PrefUtil.getGcmToken(context);
        reqModel.uuid = DeviceUtils.getDeviceToken(context);

        return post(authPath().appendPath("login"), reqModel.toString(), listener, errorListener);
    }

    /**
     * POST auth/signup; an email already registered is answered with error code 43.
     */
    public VolleyRequest<Authenticate> signUpWithEmail(String email, String password, String name,
                                                       Response.Listener<Authenticate> listener,
                                                       Response.ErrorListener errorListener) {
        AuthSignupReqModel reqModel = new AuthSignupReqModel();
        reqModel.email = email;
        reqModel.password = password;
        reqModel.name = name;
        reqModel.device_token = PrefUtil.getGcmToken(context);
        reqModel.uuid = DeviceUtils.getDeviceToken(context);

        return post(authPath().appendPath("signup"), reqModel.toString(), listener, errorListener);
    }

    /**
     * POST auth/social/facebook with the access token of the Facebook session.
     */
    public VolleyRequest<Authenticate> signInWithFacebook(String accessToken,
                                                          Response.Listener<Authenticate> listener,
                                                          Response.ErrorListener errorListener) {
        AuthFacebookReqModel reqModel = new AuthFacebookReqModel();
        reqModel.access_token = accessToken;
        reqModel.device_token = PrefUtil.getGcmToken(context);
        reqModel.uuid = DeviceUtils.getDeviceToken(context);

        // The two segments are appended separately, giving auth/social/facebook; appending them as
        // one string would encode the slash instead of adding a level.
        return post(authPath().appendPath("social").appendPath("facebook"), reqModel.toString(),
                listener, errorListener);
    }

    /**
     * POST auth/social/twitter with the OAuth token and secret of the Twitter sign-in.
     */
    public VolleyRequest<Authenticate> signInWithTwitter(String oauthToken, String oauthTokenSecret,
                                                         Response.Listener<Authenticate> listener,
                                                         Response.ErrorListener errorListener) {
        AuthTwitterReqModel reqModel = new AuthTwitterReqModel();
        reqModel.oauth_token = oauthToken;
        reqModel.oauth_token_secret = oauthTokenSecret;
        reqModel.device_token = PrefUtil.getGcmToken(context);
        reqModel.uuid = DeviceUtils.getDeviceToken(context);

        return post(authPath().appendPath("social").appendPath("twitter"), reqModel.toString(),
                listener, errorListener);
    }

    /**
     * POST auth/guest: one guest account per device.
     */
    public VolleyRequest<Authenticate> signUpAsGuest(Response.Listener<Authenticate> listener,
                                                     Response.ErrorListener errorListener) {
        // The body holds only the device pair, so the uuid is the sole value that identifies the
        // guest.
        AuthGuestReqModel reqModel = new AuthGuestReqModel();
        reqModel.device_token = PrefUtil.getGcmToken(context);
        reqModel.uuid = DeviceUtils.getDeviceToken(context);

        return post(authPath().appendPath("guest"), reqModel.toString(), listener, errorListener);
    }

    /**
     * A new builder per call, so each method's appended segments stay on its own URL.
     */
    private static Uri.Builder authPath() {
        return new BaseEndpointProvider().getBuilder().appendPath("auth");
    }

    /**
     * Static because VolleyRequest is a static nested class, unlike VolleyAuthenticatedRequest,
     * which is an inner class needing a factory instance for its context. The path is built here,
     * so callers pass the unfinished builder.
     */
    private static VolleyRequest<Authenticate> post(Uri.Builder path, String body,
                                                    Response.Listener<Authenticate> listener,
                                                    Response.ErrorListener errorListener) {
        // Headers are null, so GsonRequest falls back to Volley's default headers and adds no
        // Authorization; the body string is sent as UTF-8 with a JSON content type.
        return new VolleyRequest<>(Request.Method.POST, path.build().toString(), null, body,
                Authenticate.class, listener, errorListener);
    }
}
