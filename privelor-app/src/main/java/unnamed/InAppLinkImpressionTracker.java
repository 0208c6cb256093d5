/*
 * Sends one in-app link impression log, type 119, per distinct pair of position and link id,
 * keeping every sent pair for the tracker's lifetime so later calls with the same pair do nothing.
 */
package unnamed;

import android.util.Pair;

import id.co.privelor.android.data.logging.InAppLinkImpressionPropertyLog;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public final class InAppLinkImpressionTracker {

    private final String sourceName;
    private final String sourceType;

    /**
     * Title, url and type are not part of the key, so a changed title for an already seen position
     * and id is not logged again.
     */
    private final List<Pair<Integer, String>> viewedLinks = new ArrayList<>();
    private final LogSender logSender;

    public InAppLinkImpressionTracker(LogSender logSender, String sourceName, String sourceType) {
        this.sourceName = sourceName;
        this.sourceType = sourceType;

        this.logSender = logSender;
    }

    public void inapplinkViewed(int position, String appLinkId, String title, String url, String type) {
        inapplinkViewed(position, appLinkId, title, url, type, sourceName, sourceType);
    }

    /**
     * The explicit source arguments go into the log but not into the key, so a pair already seen
     * under the default source is skipped under any other.
     */
    public void inapplinkViewed(int position, String appLinkId, String title, String url, String type, String sourceName, String sourceType) {
        Pair<Integer, String> pair = new Pair<>(position, appLinkId);

        if (!viewedLinks.contains(pair)) {
            Timber.i("Track app link impression on position %d with id %s", position, appLinkId);

            InAppLinkImpressionPropertyLog propertyLog = new InAppLinkImpressionPropertyLog(appLinkId, title, url, type, sourceName, sourceType, position);
            logSender.sendLog(119, sourceName, propertyLog.getJsonObject());
            viewedLinks.add(pair);
        }
    }
}
