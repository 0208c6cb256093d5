/*
 * Explore search result holding a plain list of AxisEntity items.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

public class ExploreSearchResponse {

    public final List<AxisEntity> data;

    public ExploreSearchResponse(List<AxisEntity> data) {
        this.data = data;
    }

}
