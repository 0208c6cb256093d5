/*
 * Runs video-detail requests against the repository and reports results to a VideoDetailView.
 * initView must be called before any request, since each request calls the view. Every request's
 * subscription is added to one CompositeSubscription, which unSubscribe clears. Results are
 * observed on the Android main thread, so the view's callbacks can touch the UI.
 */
package id.co.privelor.android.ui.videodetail;

import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.VideoRelatedResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;
import id.co.privelor.android.data.repository.videodetail.VideoDetailRepository;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class VideoDetailPresenter {

    private final VideoDetailRepository repository;
    /**
     * Holds all live request subscriptions. clear() unsubscribes and removes them but keeps the
     * composite usable for new requests.
     */
    private CompositeSubscription subscriptions;

    private VideoDetailView view;

    public VideoDetailPresenter(VideoDetailRepository repository) {
        this.repository = repository;
        subscriptions = new CompositeSubscription();
    }

    public void initView(VideoDetailView view) {
        this.view = view;
    }

    /**
     * Shows loading first. On success it hides loading and passes the video on; on error it hides
     * loading and passes the failure, cast to RetrofitException, to handleError.
     */
    public void requestVideoDetail(String id, String axisStream) {
        view.showLoading();

        subscriptions.add(repository.getData(id, axisStream)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoResponse>() {
                    @Override
                    public void call(VideoResponse videoResponse) {
                        view.hideLoading();
                        view.showVideoDetail(videoResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        view.handleError(((RetrofitException) throwable));
                    }
                }));
    }

    /**
     * Has no loading state. A failure is only logged at info level through Timber, and the view is
     * not told.
     */
    public void requestRelatedArticles(String videoHash, String axisStream) {
        subscriptions.add(repository.getRelatedData(videoHash, axisStream)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoRelatedResponse>() {
                    @Override
                    public void call(VideoRelatedResponse videoRelatedResponse) {
                        view.showRelatedVideo(videoRelatedResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.i(throwable);
                    }
                }));
    }

    /**
     * Same flow as requestVideoDetail, but the lookup uses the hash alone.
     */
    public void requestVideoDetailWithHash(String id) {
        view.showLoading();

        subscriptions.add(repository.getData(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoResponse>() {
                    @Override
                    public void call(VideoResponse videoResponse) {
                        view.hideLoading();
                        view.showVideoDetail(videoResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        view.handleError((RetrofitException) throwable);
                    }
                }));
    }

    /**
     * Called on back press. Dropped requests never call back, and the presenter can still start
     * new requests afterwards.
     */
    public void unSubscribe() {
        subscriptions.clear();
    }
}
