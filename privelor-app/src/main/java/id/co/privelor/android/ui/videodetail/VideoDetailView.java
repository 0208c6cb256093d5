/*
 * Callbacks the presenter uses to drive the video screen: loading on and off, the loaded video,
 * related videos, and request errors.
 */
package id.co.privelor.android.ui.videodetail;

import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.VideoRelatedResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;

public interface VideoDetailView {

    void showVideoDetail(VideoResponse videoResponse);
    void showRelatedVideo(VideoRelatedResponse videoRelatedResponse);
    void showLoading();
    void hideLoading();
    void handleError(RetrofitException exception);

}
