/*
 * Combines a remote and a local detail source behind the same interface. Article detail is
 * requested from both at once and the first non-empty answer wins. URL lookups and related
 * articles come only from the local source, with read status attached through the remote source.
 * Favorite changes go to both sources, while read indicators and notification updates go only to
 * the remote one.
 */
package id.co.privelor.android.data.repository.detail;

import id.co.privelor.android.data.kurioapi.model.response.ArticleDetailResponse;
import id.co.privelor.android.data.kurioapi.model.response.RelatedArticleResponse;

import rx.schedulers.Schedulers;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import timber.log.Timber;

public class DetailRepository implements TaskDetailDataSource {

    private TaskDetailDataSource remoteSource;
    private TaskDetailDataSource localSource;

    public DetailRepository(TaskDetailDataSource remoteSource, TaskDetailDataSource localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }

    @Override
    public Observable<ArticleDetailResponse> getData(Long articleId, String streamName) {
        // mergeDelayError subscribes to both streams and holds any error until both have finished.
        // takeFirst emits the first detail that passes the check and completes, which unsubscribes
        // the other stream. For example, if local first emits a detail with an empty content list
        // and remote then emits one with 3 items, the remote one is delivered.
        return Observable.mergeDelayError(
                fetchRemoteDetail(articleId, streamName),
                fetchLocalDetail(articleId, streamName)
        )
                .takeFirst(new Func1<ArticleDetailResponse, Boolean>() {
                    @Override
                    public Boolean call(ArticleDetailResponse articleDetailResponse) {
                        // Drops the null that the local source emits when no feeds row matches, as
                        // well as details with no content.
                        return articleDetailResponse != null
                                && articleDetailResponse.content.size() > 0;
                    }
                });
    }

    @Override
    public Observable<ArticleDetailResponse> getData(String url) {
        // Drops null details so subscribers receive only real results.
        return fetchLocalDetailByUrl(url)
                .filter(new Func1<ArticleDetailResponse, Boolean>() {
                    @Override
                    public Boolean call(ArticleDetailResponse articleDetailResponse) {
                        return articleDetailResponse != null;
                    }
                });
    }

    @Override
    public void updateFavoriteState(Long articleId, Boolean favorited) {
        // Remote is updated first, then local, with no undo if the second call fails.
        remoteSource.updateFavoriteState(articleId, favorited);
        localSource.updateFavoriteState(articleId, favorited);
    }

    @Override public Observable<RelatedArticleResponse> getRelatedArticle(Long articleId,
            String streamName) {
        return fetchRelatedArticles(articleId, streamName)
                .filter(new Func1<RelatedArticleResponse, Boolean>() {
            @Override public Boolean call(RelatedArticleResponse relatedArticleResponse) {
                // A response with an empty data list is filtered out, so the subscriber receives
                // nothing for it.
                return !relatedArticleResponse.data().isEmpty()
                        && relatedArticleResponse.data().size() > 0;
            }
        });
    }

    @Override
    public RelatedArticleResponse getReadRelatedStatus(RelatedArticleResponse response) {
        return remoteSource.getReadRelatedStatus(response);
    }

    private Observable<ArticleDetailResponse> fetchLocalDetailByUrl(String url) {
        return localSource.getData(url);
    }

    /**
     * doOnError only logs; the error still travels on and reaches getData's subscriber once the
     * local stream has finished.
     */
    private Observable<ArticleDetailResponse> fetchRemoteDetail(long articleId, String streamName) {
        // Wired with the cache here (see DataSourceModule), a query that never completes: its first
        // answer is enough, so a network error is not held back forever by mergeDelayError.
        return remoteSource.getData(articleId, streamName).take(1)
                .subscribeOn(Schedulers.io())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        Timber.e(t);
                    }
                });
    }

    private Observable<ArticleDetailResponse> fetchLocalDetail(long articleId, String streamName) {
        // No scheduler is set here, so the local query runs on whatever thread subscribes to the
        // merge.
        return localSource.getData(articleId, streamName);
    }

    @Override
    public void addReadIndicator(Long articleId) {
        // Read indicators are sent only to the remote source.
        remoteSource.addReadIndicator(articleId);
    }

    @Override
    public void updateReadAndVisibilityOfNotificationItem(String articleId) {
        remoteSource.updateReadAndVisibilityOfNotificationItem(articleId);
    }

    private Observable<RelatedArticleResponse> fetchRelatedArticles(long articleId,
            String streamName) {
        // The query is subscribed on the io scheduler, but observeOn comes before map, so
        // getReadRelatedStatus and its remote lookup run on the main thread.
        return localSource.getRelatedArticle(articleId, streamName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(new Func1<RelatedArticleResponse, RelatedArticleResponse>() {
                    @Override
                    public RelatedArticleResponse call(RelatedArticleResponse relatedArticleResponse) {
                        RelatedArticleResponse relatedArticle = getReadRelatedStatus(
                                relatedArticleResponse);
                        return relatedArticle;
                    }
                });
    }
}
