package com.talrabex.privelor.network;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.talrabex.privelor.network.model.request.SyncAxisRequestModel;
import com.talrabex.privelor.network.model.response.Axis;
import com.talrabex.privelor.network.model.response.Success;

import java.util.List;

/**
 * Requests on axes (topics and sources): the user's followed axes, axes related to one, following
 * one, and replacing the followed list with the local one. All are authenticated.
 */
@Deprecated
public final class AxisReqFactory extends BaseRequestFactory {

    public AxisReqFactory(Context context) {
        super(context);
    }

    /**
     * GET axis/me: the axes the user follows, in the server's order.
     */
    public VolleyRequest<Axis> getAxis(Response.Listener<Axis> listener,
                                       Response.ErrorListener errorListener) {
        String url = axisPath().appendPath("me").build().toString();
        return new VolleyAuthenticatedRequest<>(Request.Method.GET, url, null, null, Axis.class,
                listener, errorListener);
    }

    /**
     * GET axis/{type}:{id}/related.
     */
    public VolleyRequest<Axis> getAxisRelated(String type, long id,
                                              Response.Listener<Axis> listener,
                                              Response.ErrorListener errorListener) {
        String url = axisPath().appendEncodedPath(type + ":" + id).appendPath("related").build().toString();
        return new VolleyAuthenticatedRequest<>(Request.Method.GET, url, null, null, Axis.class,
                listener, errorListener);
    }

    /**
     * POST axis/{type}:{id}/follow.
     */
    public VolleyRequest<Success> followAxis(String type, long id,
                                             Response.Listener<Success> listener,
                                             Response.ErrorListener errorListener) {
        String url = axisPath().appendEncodedPath(type + ":" + id).appendPath("follow").build().toString();
        return new VolleyAuthenticatedRequest<>(Request.Method.POST, url, null, null, Success.class,
                listener, errorListener);
    }

    /**
     * PUT axis/me with {"data": [{"type", "id"}, ...]}: the server keeps exactly these axes, in
     * this order, and answers with the list it now holds.
     */
    public VolleyAuthenticatedRequest<Axis> syncAxis(List<SyncAxisRequestModel.Data> data,
                                                     Response.Listener<Axis> listener,
                                                     Response.ErrorListener errorListener) {
        SyncAxisRequestModel reqModel = new SyncAxisRequestModel();
        reqModel.data = data;

        String url = axisPath().appendPath("me").build().toString();
        return new VolleyAuthenticatedRequest<>(Request.Method.PUT, url, null, reqModel.toString(), Axis.class,
                listener, errorListener);
    }

    private static Uri.Builder axisPath() {
        return new BaseEndpointProvider().getBuilder().appendPath("axis");
    }
}
