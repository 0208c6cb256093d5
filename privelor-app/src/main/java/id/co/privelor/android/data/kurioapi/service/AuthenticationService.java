/*
 * Retrofit endpoints that sign up or log in by email, as a guest, or through Facebook, Google or
 * Twitter. Each one posts its own request type, serialized by the Retrofit converter. Every one
 * resolves to the same AuthenticationResponse, so one response handler can serve all the sign-in
 * paths.
 */
package id.co.privelor.android.data.kurioapi.service;

import id.co.privelor.android.data.kurioapi.model.request.AuthenticateWithFacebookBody;
import id.co.privelor.android.data.kurioapi.model.request.AuthenticateWithGoogleBody;
import id.co.privelor.android.data.kurioapi.model.request.AuthenticateWithTwitterBody;
import id.co.privelor.android.data.kurioapi.model.request.LogInAsGuestRequest;
import id.co.privelor.android.data.kurioapi.model.request.LogInEmailRequest;
import id.co.privelor.android.data.kurioapi.model.request.SignUpEmailRequest;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthenticationService {
    @POST("auth/signup")
    Observable<AuthenticationResponse> signUpEmail(@Body SignUpEmailRequest body);

    @POST("auth/login")
    Observable<AuthenticationResponse> logInEmail(@Body LogInEmailRequest body);

    /**
     * Guest login still needs a LogInAsGuestRequest body, like the other calls.
     */
    @POST("auth/guest")
    Observable<AuthenticationResponse> logInAsGuest(@Body LogInAsGuestRequest body);

    @POST("auth/social/facebook")
    Observable<AuthenticationResponse> authenticateWithFacebook(@Body AuthenticateWithFacebookBody body);

    @POST("auth/social/google")
    Observable<AuthenticationResponse> authenticateWithGoogle(@Body AuthenticateWithGoogleBody body);

    @POST("auth/social/twitter")
    Observable<AuthenticationResponse> authenticateWithTwitter(@Body AuthenticateWithTwitterBody body);
}
