/*
 * Adds a String parent article id to VideoImpressionPropertyLog; the articleId argument is stored
 * in the parent's videoId field.
 */
package id.co.privelor.android.data.logging;

public class RelatedVideoPropertyLog extends VideoImpressionPropertyLog {

    public final String parentArticleId;

    public RelatedVideoPropertyLog(String articleId, String placement, String placementName,
                              int position, String parentArticleId) {
        super(articleId, placement, placementName, position);
        this.parentArticleId = parentArticleId;
    }
}
