/*
 * Drives a stream screen: it fetches stream pages, ads and in-app links from StreamRepository and
 * hands results and errors to a StreamView. init must run first, because it supplies the view and
 * the CompositeSubscription that every request is added to. unSubscribe later cancels all of those
 * requests. First-page loads (subscribe, loadData) and next-page loads (getMoreData) share the
 * loading flag, so only one page request runs at a time, and a second request is dropped, not
 * queued. Every subscriber callback observes on the Android main thread before it touches the
 * view.
 */
package id.co.privelor.android.ui.stream;

import android.view.ViewGroup;

import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.AdsResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.InAppResponse;
import id.co.privelor.android.data.kurioapi.model.response.StreamResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;
import id.co.privelor.android.data.repository.stream.StreamRepository;
import id.co.privelor.android.data.repository.stream.TaskStreamDataSource;
import id.co.privelor.android.util.UrlUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;
import rx.functions.Action1;
import rx.Subscription;

public class StreamPresenter {
    private StreamRepository repository;
    /**
     * Holds every request's subscription so unSubscribe can cancel them together; it is null until
     * init runs, so any load before init throws NullPointerException.
     */
    private CompositeSubscription subscriptions;
    /**
     * Set only by init; every callback reaches the screen through this field.
     */
    private StreamView view;
    /**
     * Guards against overlapping page loads; it is cleared in the success and failure paths and
     * when unsubscribing.
     */
    private boolean loading;

    /**
     * Only stores the repository; the presenter cannot load anything until init supplies the view.
     */
    public StreamPresenter(StreamRepository repository) {
        this.repository = repository;
    }

    /**
     * Each call creates a fresh container, so requests added to an earlier one can no longer be
     * cancelled by unSubscribe; call unSubscribe before re-initialising if they should stop.
     */
    public void init(StreamView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    /**
     * Skips the favorites stream entirely; equals is called on the literal, so a null stream name
     * is not treated as favorites and still reaches the repository.
     */
    public void getAds(AxisEntity currentAxis, int maxReadIndex, int maxMoveIndex) {
        if (!"favorites".equals(currentAxis.getStreamName())) {
            // The range is sent as text, for example maxReadIndex 5 and maxMoveIndex 12 give
            // "5...12".
            String gapIndex = maxReadIndex + "..." + maxMoveIndex;
            Subscription adsSubscription = repository.getAds(currentAxis.getStreamName(), gapIndex)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            // The raw Action1 receives Object, so this cast expects the repository
                            // to emit AdsResponse; any other type would throw ClassCastException
                            // here.
                            onAdsLoaded((AdsResponse) o);
                        }

                        public void onAdsLoaded(AdsResponse adsResponse) {
                            view.showAds(adsResponse);
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            onAdsFailed((Throwable) o);
                        }

                        public void onAdsFailed(Throwable e) {

                        }
                    });
            // Registered so that unSubscribe also cancels a pending ads request.
            subscriptions.add(adsSubscription);
        }
    }

    public void getInAppLinks(AxisEntity currentAxis, int maxReadIndex, int maxMoveIndex) {
        if (!"favorites".equals(currentAxis.getStreamName())) {
            // Same range as getAds but joined with a hyphen, for example 5 and 12 give "5-12".
            String gapIndex = maxReadIndex + "-" + maxMoveIndex;
            Subscription adsSubscription = repository.getInAppLinks(currentAxis.getStreamName(), gapIndex)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onInAppLinksLoaded((InAppResponse) o);
                        }

                        public void onInAppLinksLoaded(InAppResponse inAppResponse) {
                            view.showInAppLinks(inAppResponse);
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            onInAppLinksFailed((Throwable) o);
                        }

                        public void onInAppLinksFailed(Throwable e) {

                        }
                    });
            subscriptions.add(adsSubscription);
        }
    }

    /**
     * Appends the page named by nextPageToken and is ignored while any load is in flight. Unlike
     * loadData, it does not switch the loading indicator on, passes false for both flags, and
     * gives no progress listener.
     */
    public void getMoreData(AxisEntity getCurrentAxis, String nextPageToken) {
        if (!loading) {
            loading = true;
            Subscription subscription = repository.getData(false, false, getCurrentAxis,
                    nextPageToken, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onMoreDataLoaded((StreamResponse) o);
                        }

                        public void onMoreDataLoaded(StreamResponse streamResponse) {
                            // The flag is cleared before the view is updated, so a next-page
                            // request made from inside addMoreData is accepted rather than
                            // dropped.
                            loading = false;
                            view.onLoading(false);
                            view.addMoreData(streamResponse.data(), streamResponse.pagination());
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            onMoreDataFailed((Throwable) o);
                        }

                        public void onMoreDataFailed(Throwable throwable) {
                            // Resetting the flag before handleError lets the view retry straight
                            // away.
                            loading = false;
                            view.onLoading(false);
                            Timber.i(throwable);
                            if (throwable instanceof RetrofitException) {
                                RetrofitException retrofitException = (RetrofitException) throwable;
                                view.handleError(retrofitException);
                            } else {
                                // Any non-Retrofit error, such as a ClassCastException from the
                                // cast above, is wrapped with its message and kept as the cause.
                                view.handleError(new RetrofitException(
                                        throwable.getMessage(), null, null, RetrofitException.Kind.UNEXPECTED
                                        , throwable, null
                                ));
                            }
                        }
                    });
            subscriptions.add(subscription);
        }
    }

    /**
     * Updates the stored state only; unlike favoritedArticle, it does not call
     * setFavoriteOnStream.
     */
    public void unFavoriteArticle(long articleId, String title) {
        Timber.d("Unfavorite : " + title);
        repository.updateFavoriteState(false, articleId);
    }

    /**
     * Stores the favorite state, then marks the article as favorite in the view.
     */
    public void favoritedArticle(long articleId, String title) {
        Timber.d("Unfavorite : " + title);
        repository.updateFavoriteState(true, articleId);
        view.setFavoriteOnStream(articleId, true);
    }

    public void subscribe() {
        // Loads the first page with a null token, forcing new data when the view reports it is
        // refreshing.
        loadData(null, view.isStreamRefresing());
    }

    /**
     * The progress listener path wraps non-Retrofit failures as UNEXPECTED before passing them to
     * the view.
     */
    private void loadData(String nextPageToken, boolean forceLoadNewData) {
        // The whole call is skipped while another load runs, including a next-page load, so the
        // indicator is not switched on a second time.
        if (loading == false) {
            // Every exit path below (listener failure, success, subscriber error) turns the
            // indicator off again.
            view.onLoading(true);
            loading = true;
            // The axis is read once at request time, so a later axis change in the view does not
            // affect this request.
            AxisEntity getCurrentAxis = view.getGetCurrentAxis();
            Subscription subscription = repository.getData(true, forceLoadNewData, getCurrentAxis,
                    nextPageToken, new TaskStreamDataSource.ProgressListener() {
                        @Override
                        public void onLoadArticleFailed(Throwable throwable) {
                            // This listener is handed to the repository directly and is not part
                            // of the subscriber chain, so the main-thread observeOn below does not
                            // govern the thread it runs on.
                            loading = false;
                            view.onLoading(false);
                            if (throwable instanceof RetrofitException) {
                                RetrofitException retrofitException = (RetrofitException) throwable;
                                view.handleError(retrofitException);
                            } else {
                                view.handleError(new RetrofitException(
                                        throwable.getMessage(), null, null, RetrofitException.Kind.UNEXPECTED
                                        , throwable, null
                                ));
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onDataLoaded((StreamResponse) o);
                        }

                        // Passes the page together with its pagination and info to updateView,
                        // whereas getMoreData uses addMoreData.
                        public void onDataLoaded(StreamResponse streamResponse) {
                            loading = false;
                            view.onLoading(false);
                            view.updateView(streamResponse.data(), streamResponse.pagination(), streamResponse.info());
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            onDataFailed((Throwable) o);
                        }

                        // Subscriber errors reset loading and are passed to the view, wrapping
                        // non-Retrofit errors as UNEXPECTED.
                        public void onDataFailed(Throwable throwable) {
                            loading = false;
                            view.onLoading(false);
                            Timber.i(throwable);
                            if (throwable instanceof RetrofitException) {
                                view.handleError((RetrofitException) throwable);
                            } else {
                                view.handleError(new RetrofitException(
                                        throwable.getMessage(), null, null, RetrofitException.Kind.UNEXPECTED
                                        , throwable, null
                                ));
                            }
                        }
                    });
            // Registered so that unSubscribe can cancel the first-page request.
            subscriptions.add(subscription);
        }
    }

    public void unSubscribe() {
        // clear cancels every pending request but keeps the container usable, so later loads can
        // still be added to it.
        subscriptions.clear();
        // Reset here because cancelled requests never reach the callbacks that would clear the
        // flag, and further loads would otherwise be refused.
        loading = false;
    }

    /**
     * Picks the player from the provider: when UrlUtils.isYoutubeVideo accepts it, playback goes
     * into the given group; otherwise the original video URL goes to the web player.
     */
    public void playVideo(VideoResponse videoResponse, ViewGroup videoWebViewGroup) {
        if (UrlUtils.isYoutubeVideo(videoResponse.provider())) {
            view.playVideoWithYoutubePlayer(videoWebViewGroup);
        } else {
            view.playVideoWithWebPlayer(videoResponse.originalVideo().url);
        }
    }

    /**
     * Forwards the id to the repository; nothing is subscribed and the view is not updated.
     */
    public void readArticle(long styleId) {
        repository.addReadIndicator(styleId);
    }
}
