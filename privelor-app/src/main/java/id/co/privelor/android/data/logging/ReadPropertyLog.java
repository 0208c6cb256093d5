/*
 * Property record for an article read log; the constructor copies each argument into its matching
 * public final field.
 */
package id.co.privelor.android.data.logging;

public class ReadPropertyLog extends BasePropertyLog {

    public final long articleId;
    public final String placement;
    public final String placementName;
    public final int position;
    public final int articleLength;
    public final int scrollLength;
    public final long sessionLength;
    public final String publisher;

    /**
     * Parameters come in field order; position, articleLength and scrollLength are adjacent ints,
     * so swapping them still compiles.
     */
    public ReadPropertyLog(long articleId, String placement, String placementName, int position, int articleLength, int scrollLength,
            long sessionLength, String publisher) {
        this.articleId = articleId;
        this.placement = placement;
        this.placementName = placementName;
        this.position = position;
        this.articleLength = articleLength;
        this.scrollLength = scrollLength;
        this.sessionLength = sessionLength;
        this.publisher = publisher;
    }
}
