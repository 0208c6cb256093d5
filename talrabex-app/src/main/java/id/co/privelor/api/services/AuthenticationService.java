/*
 * Signs up a guest by POSTing the request object as the body; the authentication result comes back
 * through the callback.
 */
package id.co.privelor.api.services;

import id.co.privelor.api.model.request.SignUpGuestRequest;
import id.co.privelor.api.model.response.AuthenticateResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface AuthenticationService {
    @POST("/auth/guest")
    void signUpGuest(@Body SignUpGuestRequest body, Callback<AuthenticateResponse> callback);
}
