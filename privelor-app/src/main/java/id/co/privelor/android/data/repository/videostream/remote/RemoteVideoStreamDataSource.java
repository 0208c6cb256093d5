/*
 * Fetches a video feed for one category from the remote video service, subscribing on the IO
 * scheduler and delivering results on the Android main thread. Saving and deleting do nothing
 * here, so this source only reads.
 */
package id.co.privelor.android.data.repository.videostream.remote;

import android.content.Context;

import id.co.privelor.android.data.kurioapi.model.response.VideoCategoryEntity;
import id.co.privelor.android.data.kurioapi.model.response.VideoFeedsResponse;
import id.co.privelor.android.data.kurioapi.service.VideoService;
import id.co.privelor.android.data.repository.videostream.VideoStreamDataSource;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.CacheConfig;
import rx.Observable;

public class RemoteVideoStreamDataSource implements VideoStreamDataSource {
    private Context context;
    private VideoService videoService;

    public RemoteVideoStreamDataSource(Context context, VideoService videoService) {
        this.context = context;
        this.videoService = videoService;
    }

    @Override
    public Observable<VideoFeedsResponse> getData(boolean isRefresh, boolean isTopStream, VideoCategoryEntity videoCategory, String thresholdKey, ProgressListener progressListener) {
        int cacheSize = CacheConfig.getPrefetchCacheSize(context);
        int limit = (isRefresh) ? cacheSize : 20;
        return videoService.getVideoFeed(videoCategory.getStreamName(), Integer.valueOf(limit), thresholdKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void saveData(VideoCategoryEntity videoCategory, VideoFeedsResponse response, boolean isRefresh) {
    }

    @Override
    public void deleteData(VideoCategoryEntity videoCategory) {
    }
}
