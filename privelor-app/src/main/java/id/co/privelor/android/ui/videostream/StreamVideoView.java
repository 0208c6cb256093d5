/*
 * Declares the callbacks a video stream screen exposes: giving a Context, reporting whether the
 * stream is refreshing, replacing the feed for a category or appending items with pagination,
 * starting playback in an embedded player container or a web player, and showing progress, loading
 * and error states.
 */
package id.co.privelor.android.ui.videostream;

import android.content.Context;
import android.view.ViewGroup;

import id.co.privelor.android.data.kurioapi.model.response.UrlFormatPagination;
import id.co.privelor.android.data.kurioapi.model.response.VideoCategoryEntity;
import id.co.privelor.android.data.kurioapi.model.response.VideoFeedsResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;

import java.util.List;

public interface StreamVideoView {
    Context getContext();

    boolean isStreamRefresing();

    void updateView(VideoFeedsResponse feeds, VideoCategoryEntity category);

    void addMoreData(List<VideoResponse> list, UrlFormatPagination pagination);

    void playVideoWithYoutubePlayer(ViewGroup youtubePlayerContainer);

    void playVideoWithWebPlayer(String url);

    void showProgressBar();

    void hideProgressBar();

    void handleError(String message);

    void onLoading(boolean isLoading);
}
