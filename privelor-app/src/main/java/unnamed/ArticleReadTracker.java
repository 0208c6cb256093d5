/*
 * Collects the data for one article read event, the deepest scroll offset reached plus the fixed
 * article, source and list details given at construction, and sends it as log type 102 when
 * sendLogArticleRead is called. setScrollOffsetY may be called any number of times before sending,
 * and the value sent is the maximum recorded by then.
 */
package unnamed;

import id.co.privelor.android.data.logging.ReadPropertyLog;

/**
 * Logs the scrolled read event of an article.
 */
public class ArticleReadTracker {

    private final long articleId;

    private final int position;

    private final String sourceName;

    private final String sourceType;

    private final String publisher;
    private final int maxPosition;
    /**
     * Starts at 0, so negative offsets passed to setScrollOffsetY are never stored.
     */
    private int scrollOffsetY = 0;

    private final LogSender logSender;

    public ArticleReadTracker(LogSender logSender, long articleId, int position, String sourceName,
            String sourceType, String publisher, int maxPosition) {
        this.logSender = logSender;
        this.articleId = articleId;
        this.position = position;
        this.sourceType = sourceType;
        this.sourceName = sourceName;
        this.publisher = publisher;
        this.maxPosition = maxPosition;
    }

    public void setScrollOffsetY(int scrollOffsetY) {
        //we keep the largest scroll offset
        if (this.scrollOffsetY <= scrollOffsetY) {
            this.scrollOffsetY = scrollOffsetY;
        }
    }

    /**
     * readTime is passed through unchanged; a null publisher is reported as a non-fatal crash
     * through the catch below, and the log is still sent with the null value.
     */
    public void sendLogArticleRead(long readTime) {
        try {
            if (publisher == null) {
                throw new NullPointerException("Publisher is null when sending article read");
            }
        } catch (NullPointerException ex) {
            CrashReporter.logNonFatalCrash(ex);
        }
        ReadPropertyLog propertyLog = new ReadPropertyLog(articleId, sourceName, sourceType,
                position, maxPosition, scrollOffsetY, readTime, publisher);
        logSender.sendLog(102, sourceName, propertyLog.getJsonObject());
    }
}
