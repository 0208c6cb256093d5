/*
 * Contract shared by the repository and its sources. Detail and related-article reads return
 * Observables, favorite, read-indicator and notification updates are void calls, and
 * getReadRelatedStatus is synchronous.
 */
package id.co.privelor.android.data.repository.detail;

import id.co.privelor.android.data.kurioapi.model.response.ArticleDetailResponse;
import id.co.privelor.android.data.kurioapi.model.response.RelatedArticleResponse;

import rx.Observable;

public interface TaskDetailDataSource {

    Observable<ArticleDetailResponse> getData(Long articleId, String streamName);

    Observable<ArticleDetailResponse> getData(String url);

    void updateFavoriteState(Long articleId, Boolean favorited);

    void addReadIndicator(Long articleId);

    void updateReadAndVisibilityOfNotificationItem(String articleId);

    Observable<RelatedArticleResponse> getRelatedArticle(Long articleId, String streamName);

    RelatedArticleResponse getReadRelatedStatus(RelatedArticleResponse response);
}
