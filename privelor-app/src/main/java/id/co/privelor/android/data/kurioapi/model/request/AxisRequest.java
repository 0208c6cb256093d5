/*
 * Wraps a list of AxisEntity values in a single data field. The list reference is stored as
 * passed, without copying.
 */
package id.co.privelor.android.data.kurioapi.model.request;

import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;

import java.util.List;

public final class AxisRequest {

    public final List<AxisEntity> data;

    public AxisRequest(List<AxisEntity> data) {
        this.data = data;
    }


}
