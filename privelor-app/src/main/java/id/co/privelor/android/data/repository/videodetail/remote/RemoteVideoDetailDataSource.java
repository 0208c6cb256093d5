/*
 * Fetches a single video by id or by hash, and a list of related videos by title and creator, from
 * VideoService. Every request is subscribed on the RxJava IO scheduler, and its result is
 * delivered on the Android main thread.
 */
package id.co.privelor.android.data.repository.videodetail.remote;

import id.co.privelor.android.data.kurioapi.model.response.VideoRelatedResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;
import id.co.privelor.android.data.kurioapi.service.VideoService;
import id.co.privelor.android.data.repository.videodetail.TaskVideoDetailDataSource;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class RemoteVideoDetailDataSource implements TaskVideoDetailDataSource {

    /**
     * Sent as the third argument of every getRelatedVideo call made by getRelatedData.
     */
    public static final int MAX_REQUEST = 5;

    private final VideoService service;

    public RemoteVideoDetailDataSource(VideoService service) {
        this.service = service;
    }

    @Override
    public Observable<VideoResponse> getData(String videoId, String contentUrl) {
        // subscribeOn puts the service call on an IO thread while observeOn hands results to the
        // main thread, so subscribers may update views directly.
        return service.getVideoDetail(videoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<VideoResponse> getData(String hash) {
        return service.getVideoByHash(hash)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<VideoRelatedResponse> getRelatedData(String videoTitle, String creatorId) {
        return service.getRelatedVideo(videoTitle, creatorId, MAX_REQUEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
