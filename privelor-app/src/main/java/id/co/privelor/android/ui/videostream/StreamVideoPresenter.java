/*
 * Loads pages of the video feed for one category from the repository with RxJava and passes
 * results and errors to the view. A single loading flag lets only one request run at a time, and
 * any loadData or getMoreData call made meanwhile is dropped. First-page failures arrive through
 * the repository's progress listener; next-page failures arrive through the subscriber's error
 * action. Every subscription is kept in one CompositeSubscription, so unSubscribe can cancel them
 * all. playVideo picks between the YouTube player and the web player.
 */
package id.co.privelor.android.ui.videostream;

import android.view.ViewGroup;

import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.VideoCategoryEntity;
import id.co.privelor.android.data.kurioapi.model.response.VideoFeedsResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;
import id.co.privelor.android.data.repository.videostream.VideoStreamDataSource;
import id.co.privelor.android.data.repository.videostream.VideoStreamRepository;
import id.co.privelor.android.util.UrlUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;
import rx.Subscription;

public class StreamVideoPresenter {

    private VideoStreamRepository repository;
    private StreamVideoView view;
    private VideoCategoryEntity category;
    private CompositeSubscription subscriptions;

    /**
     * True from the start of a request until its success or failure callback runs, or until
     * unSubscribe resets it.
     */
    private boolean loading;


    public StreamVideoPresenter(VideoCategoryEntity category, VideoStreamRepository repository, StreamVideoView view) {
        this.category = category;
        this.repository = repository;
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    /**
     * Entry point for first-page loads; subscribe calls it with a null cursor.
     */
    public void onViewCreated(String cursor, boolean isRefresh) {
        loadData(cursor, isRefresh);
    }

    private void loadData(String cursor, boolean isRefresh) {
        if (!loading) {
            view.onLoading(true);
            loading = true;

            // Results are observed on the Android main thread, because the callbacks update views.
            Subscription subscription = repository
                    .getData(true, isRefresh, category, cursor, new VideoStreamDataSource.ProgressListener() {
                        @Override
                        public void onLoadVideoFailed(Throwable throwable) {
                            loading = false;
                            view.onLoading(false);

                            // Any failure that is not a RetrofitException is reported as
                            // UNEXPECTED.
                            RetrofitException.Kind kind = throwable instanceof RetrofitException
                                    ? ((RetrofitException) throwable).getKind()
                                    : RetrofitException.Kind.UNEXPECTED;
                            // For example, a plain IOException becomes "UNEXPECTED", which the
                            // fragment's handleError does not match, so only the refresh spinner
                            // is stopped.
                            view.handleError(kind.name());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onResponse((VideoFeedsResponse) o);
                        }

                        public void onResponse(VideoFeedsResponse response) {
                            loading = false;
                            view.onLoading(false);

                            // Passes the presenter's own category, which the fragment then stores
                            // as its current category.
                            view.updateView(response, category);
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            onFailure((Throwable) o);
                        }

                        // failures are reported through the progress listener
                        public void onFailure(Throwable throwable) {

                        }
                    });

            subscriptions.add(subscription);
        }
    }

    /**
     * Uses the category and cursor given by the caller, not the field. The null listener means
     * failures arrive only through the error action below.
     */
    public void getMoreData(VideoCategoryEntity category, String cursor) {
        if (!loading) {
            loading = true;
            Subscription subscription = repository.getData(false, false, category, cursor, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onResponse((VideoFeedsResponse) o);
                        }

                        public void onResponse(VideoFeedsResponse response) {
                            loading = false;
                            view.onLoading(false);
                            view.addMoreData(response.data(), response.pagination());
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            onFailure((Throwable) o);
                        }

                        public void onFailure(Throwable throwable) {
                            loading = false;
                            view.onLoading(false);
                            RetrofitException ex;
                            if (throwable instanceof RetrofitException) {
                                ex = (RetrofitException) throwable;
                                view.handleError(ex.getKind().name());
                            } else {
                                // A failure that is not a RetrofitException is wrapped as
                                // UNEXPECTED, so the view always receives a kind name.
                                ex = new RetrofitException(throwable.getMessage(), null, null, RetrofitException.Kind.UNEXPECTED, throwable, null);
                                view.handleError(ex.getKind().name());
                            }
                        }
                    });
            subscriptions.add(subscription);
        }
    }

    public void playVideo(VideoResponse video, ViewGroup container) {
        // Videos from YouTube play inline through the view's YouTube player; any other provider
        // opens its original URL in the web player.
        if (UrlUtils.isYoutubeVideo(video.provider())) {
            view.playVideoWithYoutubePlayer(container);
        } else {
            view.playVideoWithWebPlayer(video.originalVideo()
                    .url);
        }
    }

    public void subscribe() {
        // Always starts from the first page; the refresh flag follows whether the view's refresh
        // header is running.
        onViewCreated(null, view.isStreamRefresing());
    }

    public void unSubscribe() {
        // clear() unsubscribes requests that are still running, so the loading flag is reset here
        // to let later loads run.
        subscriptions.clear();
        loading = false;
    }
}
