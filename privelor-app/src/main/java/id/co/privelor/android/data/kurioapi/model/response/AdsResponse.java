/*
 * Value type wrapping a list of AdsEntity. create delegates to AutoValue_AdsResponse, which throws
 * if the list is null.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.AutoGson;

import java.util.List;

@AutoGson
public abstract class AdsResponse {

    public static AdsResponse create(List<AdsEntity> data) {
        return new AutoValue_AdsResponse(data);
    }

    public abstract List<AdsEntity> data();
}
