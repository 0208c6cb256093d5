/*
 * Turns account actions into unsent Volley POST requests whose body is a request model serialized
 * to JSON by its toString, and whose response is parsed as Success. forgotPassword builds a plain
 * VolleyRequest, while updateUser and changePassword build VolleyAuthenticatedRequest. Each call
 * makes a new model and endpoint provider, so no state is shared between requests.
 */
package com.talrabex.privelor.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.talrabex.privelor.network.model.request.ChangePasswordReqModel;
import com.talrabex.privelor.network.model.request.ForgotPasswordReqModel;
import com.talrabex.privelor.network.model.request.UpdateUserReqModel;
import com.talrabex.privelor.network.model.response.Success;

@Deprecated
public final class UserReqFactory extends BaseRequestFactory {

    public UserReqFactory(Context context) {
        super(context);
    }

    public VolleyRequest<Success> forgotPassword(String email,
                                                 Response.Listener<Success> listener,
                                                 Response.ErrorListener errorListener) {
        ForgotPasswordReqModel reqModel = new ForgotPasswordReqModel();
        // A null email is left out of the JSON, because Gson omits null fields by default, so the
        // body becomes {}.
        reqModel.email = email;

        String url = new UserEndpointProvider().forgotPassword();
        return new VolleyRequest<>(Request.Method.POST, url, null, reqModel.toString(), Success.class,
                listener, errorListener);
    }

    public VolleyRequest<Success> updateUser(String name,
                                             String email,
                                             Response.Listener<Success> listener,
                                             Response.ErrorListener errorListener) {
        UpdateUserReqModel reqModel = new UpdateUserReqModel();
        // Either field may be null, and Gson then drops that key; a name "x" with a null email
        // serializes to {"name":"x"}.
        reqModel.name = name;
        reqModel.email = email;

        String url = new UserEndpointProvider().updateUser();
        return new VolleyAuthenticatedRequest<>(Request.Method.POST, url, null, reqModel.toString(), Success.class,
                listener, errorListener);
    }

    public VolleyRequest<Success> changePassword(String old_password,
                                                 String new_password,
                                                 Response.Listener<Success> listener,
                                                 Response.ErrorListener errorListener) {
        ChangePasswordReqModel reqModel = new ChangePasswordReqModel();
        // The model's field names become the JSON keys old_password and new_password.
        reqModel.old_password = old_password;
        reqModel.new_password = new_password;

        String url = new UserEndpointProvider().changePassword();
        return new VolleyAuthenticatedRequest<>(Request.Method.POST, url, null, reqModel.toString(), Success.class,
                listener, errorListener);
    }
}
