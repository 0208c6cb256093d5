/*
 * Callbacks for the detail screen: loading on and off, article and related-article results or
 * failures, and the favorite and unfavorite outcomes from the two inherited interfaces. Every
 * failure method takes a RetrofitException.
 */
package id.co.privelor.android.ui.detail;

import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.ArticleDetailResponse;
import id.co.privelor.android.data.kurioapi.model.response.RelatedArticleResponse;
import id.co.privelor.android.ui.FavoriteCallback;
import id.co.privelor.android.ui.UnfavoriteCallback;

public interface DetailView extends FavoriteCallback, UnfavoriteCallback {

    void showLoading();

    void hideLoading();

    void openOriginalArticle(String url);

    void notifyFailGetArticle(RetrofitException error);

    void notifyCompleteGetArticle(ArticleDetailResponse data);

    void notifyCompleteGetRelatedArticles(RelatedArticleResponse relatedArticleResponse);

    void notifyFailedGetRelated(RetrofitException error);
}
