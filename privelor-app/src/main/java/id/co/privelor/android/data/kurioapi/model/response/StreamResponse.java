/*
 * Immutable stream response. create converts the raw Data list through StreamItem.from, so data is
 * never null, while pagination and info may be null.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import android.support.annotation.Nullable;

import id.co.privelor.android.data.kurioapi.AutoGson;

import java.util.List;

@AutoGson
public abstract class StreamResponse {
    public abstract List<StreamItem> data();
    @Nullable public abstract Pagination pagination();
    @Nullable public abstract AxisEntity info();

    public static StreamResponse create(List<StreamResp.Data> dataList,
                                        Pagination pagination, AxisEntity info) {
        return new AutoValue_StreamResponse(StreamItem.from(dataList), pagination, info);
    }
}
