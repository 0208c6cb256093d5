/*
 * Value type wrapping one stream name. create builds an AutoValue_AdsInfo, which throws on a null
 * name.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.AutoGson;

@AutoGson
public abstract class AdsInfo {

    public static AdsInfo create(String streamName) {
        return new AutoValue_AdsInfo(streamName);
    }
    public abstract String streamName();
}
