/*
 * Immutable ad slot in a stream, copied from a StreamAds. StreamItem.from produces it when a data
 * entry is a StreamAds.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.AutoGson;

@AutoGson
public abstract class ItemStreamAds extends StreamItem {

    public abstract String type();
    public abstract String provider();

    public static ItemStreamAds create(StreamAds streamAds) {
        return new AutoValue_ItemStreamAds(streamAds.type, streamAds.provider);
    }

}
