/*
 * Value type holding in-app links. create passes the raw links through AppLinkItem.from and stores
 * the returned list as data.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.AutoGson;

import java.util.List;

@AutoGson
public abstract class InAppResponse {
    public abstract List<AppLinkItem> data();

    public static InAppResponse create(List<AppLinkResp.AppLink> appLinks) {
        return new AutoValue_InAppResponse(AppLinkItem.from(appLinks));
    }
}
