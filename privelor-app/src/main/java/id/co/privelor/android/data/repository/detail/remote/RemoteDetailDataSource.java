/*
 * Serves article detail, related articles and favorite changes straight from ArticleService
 * network calls. Each read method returns the service Observable with the request subscribed on
 * the io scheduler and results observed on the Android main thread, and leaves subscribing to the
 * caller. Favorite changes are subscribed to here, and their results and errors are dropped.
 * Read-indicator and notification updates do nothing, and the read-related status is null.
 */
package id.co.privelor.android.data.repository.detail.remote;

import id.co.privelor.android.data.kurioapi.model.response.ArticleDetailResponse;
import id.co.privelor.android.data.kurioapi.model.response.FavoriteResponse;
import id.co.privelor.android.data.kurioapi.model.response.RelatedArticleResponse;
import id.co.privelor.android.data.kurioapi.service.ArticleService;
import id.co.privelor.android.data.repository.detail.TaskDetailDataSource;

import rx.schedulers.Schedulers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RemoteDetailDataSource implements TaskDetailDataSource {

    /**
     * Only dependency; every remote call in this class goes through it, so it must be non-null
     * before any method runs.
     */
    private ArticleService articleService;

    public RemoteDetailDataSource(ArticleService articleService) {
        this.articleService = articleService;
    }

    @Override
    public Observable<ArticleDetailResponse> getData(Long articleId, String relationId) {
        // Where subscribeOn sits in the chain does not matter: the request runs on the io
        // scheduler, and each emission and error reaches the subscriber on the main thread.
        return articleService.getArticleDetail(articleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ArticleDetailResponse> getData(String notificationId) {
        // Same scheduling as the id-based overload, but the detail is looked up by a notification
        // id string instead of an article id.
        return articleService.getArticleDetail(notificationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void addReadIndicator(Long articleId) {
        // Nothing to implement.
    }

    @Override
    public void updateReadAndVisibilityOfNotificationItem(String articleId) {
        // Nothing to implement.
    }

    @Override
    public void updateFavoriteState(Long uid, Boolean favoriteState) {
        // favoriteState is unboxed here, so a null value throws NullPointerException before any
        // request is made; true favorites the article and false unfavorites it.
        if (favoriteState) {
            // Subscribed at once and not kept, so the request cannot be cancelled from here. Both
            // the response and any error are swallowed, so callers get no confirmation or failure
            // signal.
            articleService.favoriteArticle(new Object(), uid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object t) {
                            handleResponse((FavoriteResponse) t);
                        }

                        public void handleResponse(FavoriteResponse response) {
                            // do nothing
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object t) {
                            handleError((Throwable) t);
                        }

                        public void handleError(Throwable t) {
                            // do nothing
                        }
                    });
        } else {
            // Unfavorite path with the same fire-and-forget subscription; only uid is sent.
            articleService.unFavoriteArticle(uid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object t) {
                            handleResponse((FavoriteResponse) t);
                        }

                        public void handleResponse(FavoriteResponse response) {
                            // do nothing
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object t) {
                            handleError((Throwable) t);
                        }

                        public void handleError(Throwable t) {
                            // do nothing
                        }
                    });
        }
    }

    @Override
    public Observable<RelatedArticleResponse> getRelatedArticle(Long objectId, String relationId) {
        // The relation id is passed through as given, with the same io and main-thread scheduling
        // as the detail calls.
        return articleService.getRelatedArticle(objectId, relationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public RelatedArticleResponse getReadRelatedStatus(RelatedArticleResponse response) {
        // Returns null for any input; the response passed in is not read or changed.
        return null;
    }

}
