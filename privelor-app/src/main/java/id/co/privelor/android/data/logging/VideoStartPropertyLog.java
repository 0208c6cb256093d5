package id.co.privelor.android.data.logging;

/**
 * Property payload for a video that starts playing: where it was played (placement and its name,
 * position in the list), its length and the playback position, both in seconds, whether it
 * started by itself (1) or by a tap (0), and its channel.
 */
public class VideoStartPropertyLog extends VideoImpressionPropertyLog {

    public final long duration;
    public final long playbackPosition;
    public final int autoPlay;
    public final String channel;

    public VideoStartPropertyLog(String videoId, String placement, String placementName, int position,
            long duration, long playbackPosition, int autoPlay, String channel) {
        super(videoId, placement, placementName, position);
        this.duration = duration;
        this.playbackPosition = playbackPosition;
        this.autoPlay = autoPlay;
        this.channel = channel;
    }
}
