/*
 * Sends one impression log, type 100, per distinct pair of list position and article id, and
 * remembers every pair already sent for the life of the tracker.
 */
package unnamed;

import android.util.Pair;

import id.co.privelor.android.data.logging.ImpressionPropertyLog;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public final class ArticleImpressionTracker {

    private final String sourceName;
    private final String sourceType;

    /**
     * Pairs compare by both position and id, so the same article at position 3 and then at
     * position 5 yields two logs; the list is scanned linearly and never cleared.
     */
    private final List<Pair<Integer, Long>> viewedArticles = new ArrayList<>();
    private final LogSender logSender;

    public ArticleImpressionTracker(LogSender logSender, String sourceName, String sourceType) {
        this.sourceName = sourceName;
        this.sourceType = sourceType;

        this.logSender = logSender;
    }

    public void articleViewed(int position, long articleId) {
        articleViewed(position, articleId, sourceName, sourceType);
    }

    /**
     * The dedup key ignores the source arguments, so a pair already logged under one source is not
     * logged again under another.
     */
    public void articleViewed(int position, long articleId, String sourceName, String sourceType) {
        Pair<Integer, Long> pair = new Pair<>(position, articleId);

        if (!viewedArticles.contains(pair)) {
            ImpressionPropertyLog propertyLog = new ImpressionPropertyLog(articleId, sourceName, sourceType, position);
            Timber.i("Track article impression on position %d with id %d", position, articleId);
            logSender.sendLog(100, sourceName, propertyLog.getJsonObject());
            viewedArticles.add(pair);
        }
    }
}
