/*
 * Property record for a video impression, holding the video id, placement, placement name and
 * position in public final fields; RelatedVideoPropertyLog extends it.
 */
package id.co.privelor.android.data.logging;

public class VideoImpressionPropertyLog extends BasePropertyLog {

    public final String videoId;
    public final String placement;
    public final String placementName;
    public final int position;

    public VideoImpressionPropertyLog(String videoId, String placement, String placementName, int position) {
        this.videoId = videoId;
        this.placement = placement;
        this.placementName = placementName;
        this.position = position;
    }
}
