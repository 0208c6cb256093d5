/*
 * Reads the user with GET /user and updates its email by POSTing a body to the same path.
 */
package id.co.privelor.api.services;

import id.co.privelor.api.model.request.UpdateUserEmailRequest;
import id.co.privelor.api.model.response.SuccessResponse;
import id.co.privelor.api.model.response.UserResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface UserService {
    /**
     * Only the HTTP verb tells this update apart from getUser.
     */
    @POST("/user")
    void updateUserEmail(@Body UpdateUserEmailRequest body, Callback<SuccessResponse> callback);
    
    @GET("/user")
    void getUser(Callback<UserResponse> callback);
}
