/*
 * Loads a trending topic page by page from TrendingService and drives the fragment through
 * TrendingDetailView and TrendingDetailRouter, reporting to TrendingDetailTracker. init must come
 * before the load and event methods, which use view, tracker or router; finish removes the
 * settings listener that init added. The cursor from each response feeds the next page request,
 * and the loading flag stops onScrollEnds from starting a request while any load is running.
 * Requests run on the io scheduler and deliver results on the Android main thread, where the view
 * is touched.
 */
package id.co.privelor.android.ui.trending;

import android.content.SharedPreferences;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.FavoriteResponse;
import id.co.privelor.android.data.kurioapi.service.ArticleService;
import id.co.privelor.android.data.kurioapi.trending.RespTrendingDetail;
import id.co.privelor.android.data.kurioapi.trending.TrendingService;
import id.co.privelor.android.ui.trending.model.ItemArticle;
import id.co.privelor.android.ui.trending.model.ItemTwitter;
import id.co.privelor.android.ui.trending.model.TrendingDetailEntity;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.AppSettings;
import timber.log.Timber;
import rx.functions.Action1;
import unnamed.StringUtils;

public class TrendingDetailPresenter implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final TrendingService trendingService;
    private final ArticleService articleService;
    private final AccountHelper accountHelper;
    private final AppSettings settings;

    private TrendingDetailView view;
    private TrendingDetailRouter router;
    private TrendingDetailTracker tracker;

    /**
     * Paging token from the last response; when it is blank, onScrollEnds requests nothing more.
     */
    String cursor;
    long trendingId;
    /**
     * Topic name from the latest response, used in tracking; it stays null until the first page
     * arrives.
     */
    String trendingName;
    private boolean loading;

    TrendingDetailPresenter(TrendingService trendingService, ArticleService articleService,
        AccountHelper accountHelper, AppSettings settings) {
        this.trendingService = trendingService;
        this.articleService = articleService;
        this.accountHelper = accountHelper;
        this.settings = settings;
    }

    public void init(TrendingDetailView view, TrendingDetailTracker tracker,
        TrendingDetailRouter router) {
        this.view = view;
        this.tracker = tracker;
        this.router = router;

        // Registers for show_image changes and applies the current setting at once.
        settings.registerListener(this);
        view.setShowImage(settings.isShowImage());
    }

    public void finish() {
        settings.unregisterListener(this);
    }

    /**
     * Fetches the first page (null cursor) for the id; success replaces the list, and failure
     * shows a full-screen error.
     */
    public void load(long id) {
        this.trendingId = id;

        loading = true;
        view.hideErrors();
        trendingService.getTrendingDetail(id, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Action1<RespTrendingDetail>() {
                @Override public void call(RespTrendingDetail detail) {
                    cursor = detail.pagination.cursor;
                    trendingName = detail.info.name;
                    view.clearItems();
                    view.showDetail(TrendingDetailEntity.from(detail));
                    loading = false;
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    RetrofitException e = (RetrofitException) throwable;
                    Timber.e(e, null);
                    // The NETWORK kind gets the no-network error, and any other kind gets the
                    // content error.
                    if (e.getKind() == RetrofitException.Kind.NETWORK) {
                        view.showFullNetworkError();
                    } else {
                        view.showFullContentError();
                    }
                    loading = false;
                }
            });
    }

    /**
     * Called by the scroll listener near the end of the list; it returns at once while loading or
     * when cursor is blank, so a burst of scroll events makes one request per page.
     */
    public void onScrollEnds() {
        if (loading || StringUtils.isBlank(cursor)) {
            return;
        }

        loading = true;
        view.hideErrors();
        trendingService.getTrendingDetail(trendingId, cursor)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Action1<RespTrendingDetail>() {
                @Override public void call(RespTrendingDetail trendingDetail) {
                    cursor = trendingDetail.pagination.cursor;
                    trendingName = trendingDetail.info.name;
                    // No clearItems here: the new page is appended after the existing items.
                    view.showDetail(TrendingDetailEntity.from(trendingDetail));
                    loading = false;
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    RetrofitException e = (RetrofitException) throwable;
                    Timber.e(e, null);
                    if (e.getKind() == RetrofitException.Kind.NETWORK) {
                        view.showSmallNetworkError();
                    } else {
                        view.showSmallContentError();
                    }
                    loading = false;
                }
            });
    }

    /**
     * Reloads from the first page for pull-to-refresh and small-error retries; unlike load, a
     * failure shows a small error, and both paths stop the refresh spinner.
     */
    public void refresh() {
        loading = true;
        view.hideErrors();
        trendingService.getTrendingDetail(trendingId, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Action1<RespTrendingDetail>() {
                @Override public void call(RespTrendingDetail trendingDetail) {
                    cursor = trendingDetail.pagination.cursor;
                    trendingName = trendingDetail.info.name;
                    view.clearItems();
                    view.showDetail(TrendingDetailEntity.from(trendingDetail));
                    view.showRefresh(false);
                    loading = false;
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    RetrofitException e = (RetrofitException) throwable;
                    Timber.e(e, null);
                    if (e.getKind() == RetrofitException.Kind.NETWORK) {
                        view.showSmallNetworkError();
                    } else {
                        view.showSmallContentError();
                    }
                    view.showRefresh(false);
                    loading = false;
                }
            });
    }

    public void onArticleFavorited(long articleId, boolean favorited) {
        view.showArticleFavorited(articleId, favorited);
    }

    public void onItemArticleClick(ItemArticle item, int position) {
        trackArticleClick(item);
        router.goToArticle(item.id(), position);
    }

    private void trackArticleClick(ItemArticle item) {
        ItemArticle.Source source = item.source();
        // An article with no source is tracked with an empty source name.
        String name = source != null ? source.name() : "";
        tracker.trackArticleClick(trendingName, name, item.title());
    }

    public void trackScreen() {
        tracker.trackTrendingScreen(trendingName);
    }

    public void onItemTwitterClick(ItemTwitter twitter) {
        // Tracks the click before opening the tweet's url in a web view.
        tracker.trackTwitterClick(trendingName, twitter.name(), twitter.tweetUrl(), trendingId);
        router.goToWebView(twitter.tweetUrl());
    }

    public void onRetrySmallContentError() {
        refresh();
    }

    public void onRetrySmallNetworkError() {
        refresh();
    }

    /**
     * Full-screen errors come only from load, so the retry repeats it with the stored id.
     */
    public void onRetryFullContentError() {
        load(trendingId);
    }

    public void onRetryFullNetworkError() {
        load(trendingId);
    }

    /**
     * A guest gets the login prompt and the row is shown with its unchanged state. For a signed-in
     * user the flipped state shows at once, and a failed request restores item.favorited(). For
     * example, an unfavourited item shows as favourited right away while favoriteArticle runs,
     * then reverts to unfavourited on error.
     */
    public void onItemArticleFavoriteClick(final ItemArticle item) {
        if (accountHelper.isGuest()) {
            view.showFavoriteNeedLoginMessage();
            view.showArticleFavorited(item.id(), item.favorited());
        } else {
            view.showArticleFavorited(item.id(), !item.favorited());

            // item.favorited() is the state before the click, so true means this click removes the
            // favourite.
            if (item.favorited()) {
                articleService.unFavoriteArticle(item.id())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<FavoriteResponse>() {
                        // Success needs no work, because the view already shows the new state.
                        @Override public void call(FavoriteResponse favoriteResponse) {
                        }
                    }, new Action1<Throwable>() {
                        @Override public void call(Throwable throwable) {
                            Timber.e(throwable, null);
                            view.showArticleFavorited(item.id(), item.favorited());
                        }
                    });
            } else {
                articleService.favoriteArticle(new Object(), item.id())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<FavoriteResponse>() {
                        @Override public void call(FavoriteResponse favoriteResponse) {

                        }
                    }, new Action1<Throwable>() {
                        @Override public void call(Throwable throwable) {
                            Timber.e(throwable, null);
                            view.showArticleFavorited(item.id(), item.favorited());
                        }
                    });
            }
        }
    }

    public void onBackToTopClick() {
        view.backToTop();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The default of true applies when the key has no stored value.
        if (key.equals("show_image")) {
            boolean showImage = sharedPreferences.getBoolean("show_image", true);
            view.setShowImage(showImage);
        }
    }
}
