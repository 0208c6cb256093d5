/*
 * Plain property log for an article impression. Its fields are set once in the constructor and
 * serialized through BasePropertyLog.getJsonObject.
 */
package id.co.privelor.android.data.logging;

public class ImpressionPropertyLog extends BasePropertyLog {

    public final long articleId;
    public final String placement;
    public final String placementName;
    public final int position;

    /**
     * Unlike the create() factories of the value-type logs, this constructor accepts null strings
     * without any check.
     */
    public ImpressionPropertyLog(long articleId, String placement, String placementName, int position) {
        this.articleId = articleId;
        this.placement = placement;
        this.placementName = placementName;
        this.position = position;
    }
}
