/*
 * Navigation targets the presenter calls: an article detail screen or a web page.
 */
package id.co.privelor.android.ui.trending;

public interface TrendingDetailRouter {
    void goToArticle(long articleId, int position);

    void goToWebView(String url);
}
