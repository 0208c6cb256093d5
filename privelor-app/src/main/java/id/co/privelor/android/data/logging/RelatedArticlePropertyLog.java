/*
 * Impression property record for a related article that keeps the ImpressionPropertyLog fields and
 * adds the long id of the parent article.
 */
package id.co.privelor.android.data.logging;

public class RelatedArticlePropertyLog extends ImpressionPropertyLog {

    public final long parentArticleId;

    public RelatedArticlePropertyLog(long articleId, String placement, String placementName,
                              int position, long parentArticleId) {
        super(articleId, placement, placementName, position);
        this.parentArticleId = parentArticleId;
    }
}
