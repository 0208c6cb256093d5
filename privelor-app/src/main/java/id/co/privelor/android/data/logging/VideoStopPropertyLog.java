package id.co.privelor.android.data.logging;

/**
 * Property payload for a video that is paused or stopped: the same placement fields as the start
 * log, its length and the playback position where it stopped, both in seconds, and its channel.
 */
public class VideoStopPropertyLog extends VideoImpressionPropertyLog {

    public final long duration;
    public final long playbackPosition;
    public final String channel;

    public VideoStopPropertyLog(String videoId, String placement, String placementName, int position,
            long duration, long playbackPosition, String channel) {
        super(videoId, placement, placementName, position);
        this.duration = duration;
        this.playbackPosition = playbackPosition;
        this.channel = channel;
    }
}
