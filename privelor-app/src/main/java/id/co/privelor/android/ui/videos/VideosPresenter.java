/*
 * Loads the user's video axis and pushes it to the screen. syncUserVideoAxis requests the "video"
 * axis from AxisService on an IO thread and handles the reply on the Android main thread. A
 * successful reply is saved into AppSettings, and then the view is told to rebuild its tabs. A
 * failure is only reported to CrashReporter as non-fatal. init must attach a view before a reply
 * arrives, and detachView cancels the request that is still pending.
 */
package id.co.privelor.android.ui.videos;

import id.co.privelor.android.data.kurioapi.model.response.VideoAxisResponse;
import id.co.privelor.android.data.kurioapi.service.AxisService;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.AppSettings;
import unnamed.CrashReporter;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscription;

public class VideosPresenter {

    private final AppSettings userData;
    private final AxisService axisService;

    private VideosView view;
    /**
     * Stores the request made by the latest syncUserVideoAxis call, so that detachView can
     * unsubscribe from it.
     */
    private Subscription videoAxisSubscription;

    public VideosPresenter(AppSettings userData, AxisService axisService) {
        this.axisService = axisService;
        this.userData = userData;
    }

    /**
     * Must run before any sync reply arrives, because onVideoAxisSynced calls the view without a
     * null check.
     */
    public void init(VideosView videosView) {
        view = videosView;
    }

    /**
     * Call when the view is destroyed; drops any pending axis request and the view reference.
     */
    public void detachView() {
        if (videoAxisSubscription != null) {
            videoAxisSubscription.unsubscribe();
        }
        view = null;
    }

    /**
     * Each call starts a new request and overwrites videoAxisSubscription. The success and error
     * handlers both run on the main thread.
     */
    public void syncUserVideoAxis() {
        videoAxisSubscription = axisService.getVideoAxis("video")
                .map(new Func1<VideoAxisResponse, VideoAxisResponse>() {
                    @Override
                    public VideoAxisResponse call(VideoAxisResponse videoAxisResponse) {
                        return videoAxisResponse;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<VideoAxisResponse>() {
                    @Override
                    public void call(VideoAxisResponse videoAxisResponse) {
                        onVideoAxisSynced(videoAxisResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onSyncError(throwable);
                    }
                });
    }

    /**
     * Saves the axis to the settings before it triggers the tab refresh.
     */
    private void onVideoAxisSynced(VideoAxisResponse videoAxisResponse) {
        userData.setUserVideoAxis(videoAxisResponse);
        view.updateTabLayout();
    }

    /**
     * Logs a fixed message and drops the throwable. The view is not told that the sync failed.
     */
    private void onSyncError(Throwable throwable) {
        CrashReporter.logNonFatalCrash("Failed to sync video axis");
    }
}
