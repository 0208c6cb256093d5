/*
 * Follows an axis, named by its type and id, with one POST.
 */
package id.co.privelor.api.services;

import id.co.privelor.api.model.Const;
import id.co.privelor.api.model.response.SuccessResponse;

import retrofit.Callback;
import retrofit.http.POST;
import retrofit.http.Path;

public interface AxisService {
    /**
     * The colon joins the two path values, so type string T with id 42 gives /axis/T:42/follow.
     */
    @POST("/axis/{axis_type}:{axis_id}/follow")
    void followAxis(
            @Path("axis_type") @Const.Axis.Type.AxisType String axisType,
            @Path("axis_id") long axisId,
            Callback<SuccessResponse> callback);
}
