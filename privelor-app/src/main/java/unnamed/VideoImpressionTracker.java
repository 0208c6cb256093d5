/*
 * Sends one video impression log, type 109, per distinct pair of position and video id, and
 * remembers sent pairs for the tracker's lifetime.
 */
package unnamed;

import android.util.Pair;

import id.co.privelor.android.data.logging.VideoImpressionPropertyLog;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class VideoImpressionTracker {

    private final String sourceName;
    private final String sourceType;
    private final List<Pair<Integer, String>> viewedVideos = new ArrayList<>();

    private final LogSender logSender;

    public VideoImpressionTracker(LogSender logSender, String sourceName, String sourceType) {
        this.sourceName = sourceName;
        this.sourceType = sourceType;

        this.logSender = logSender;
    }

    public void videoViewed(int position, String videoId) {
        Pair<Integer, String> pair = new Pair<>(position, videoId);
        // Pairs compare by both fields, so the same video at another position is logged again.
        if (!viewedVideos.contains(pair)) {
            Timber.i("Start tracking on position %d with id %s", position, videoId);

            VideoImpressionPropertyLog propertyLog = new VideoImpressionPropertyLog(videoId, sourceName, sourceType, position);
            // The log name is fixed as video_list rather than the source name, which still travels
            // inside the property log.
            logSender.sendLog(109, "video_list", propertyLog.getJsonObject());
            viewedVideos.add(pair);
        }
    }
}
