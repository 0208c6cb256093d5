/*
 * Property record for a video click log; create returns AutoValue_VideoClickPropertyLog, which
 * implements the four accessors from the video id, placement, placement name and position.
 */
package id.co.privelor.android.data.logging;

import id.co.privelor.android.data.kurioapi.AutoGson;

@AutoGson
public abstract class VideoClickPropertyLog extends BasePropertyLog {
    public abstract String videoId();

    public abstract String placement();

    public abstract String placementName();

    public abstract int position();

    public static VideoClickPropertyLog create(String videoId, String placement, String placementName, int position) {
        return new AutoValue_VideoClickPropertyLog(videoId, placement, placementName, position);
    }
}
