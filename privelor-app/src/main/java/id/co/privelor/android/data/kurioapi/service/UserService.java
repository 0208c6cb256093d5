/*
 * Retrofit endpoints for the current user: reading the profile, updating it with an
 * UpdateEmailRequest, changing or recovering the password, reporting location and attributes, and
 * muting sources.
 */
package id.co.privelor.android.data.kurioapi.service;

import id.co.privelor.android.data.kurioapi.model.request.ChangePasswordRequest;
import id.co.privelor.android.data.kurioapi.model.request.ForgotPasswordRequest;
import id.co.privelor.android.data.kurioapi.model.request.SourcesMuteRequest;
import id.co.privelor.android.data.kurioapi.model.request.UpdateEmailRequest;
import id.co.privelor.android.data.kurioapi.model.request.UserLocationRequest;
import id.co.privelor.android.data.kurioapi.model.response.BooleanResponse;
import id.co.privelor.android.data.kurioapi.model.response.ForgotPasswordResponse;
import id.co.privelor.android.data.kurioapi.model.response.UserResponse;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

public interface UserService {
    @GET("user")
    Observable<UserResponse> getUser();

    @POST("user")
    Observable<BooleanResponse> updateUser(@Body UpdateEmailRequest body);

    @POST("user/changepassword")
    Observable<BooleanResponse> changePassword(@Body ChangePasswordRequest body);

    @POST("user/forgotpassword")
    Observable<ForgotPasswordResponse> recoveryPassword(@Body ForgotPasswordRequest body);

    /**
     * The location and attribute calls map the reply to a raw Gson JsonObject rather than a typed
     * model.
     */
    @POST("user/location")
    Observable<JsonObject> sendUserLocation(@Body UserLocationRequest request);

    /**
     * Authorization is set on each call from the header argument, and Retrofit leaves the header
     * out when the argument is null.
     */
    @POST("user/attributes")
    Observable<JsonObject> postUserAttibutes(@Header("Authorization") String header, @Body JsonObject response);

    /**
     * Returns a Call, so nothing is sent until the caller executes or enqueues it.
     */
    @POST("user/source_mute")
    Call<BooleanResponse> muteSources(@Body SourcesMuteRequest sourcesMuteRequest);
}
