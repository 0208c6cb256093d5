/*
 * Callbacks from video rows: a tap on the title or source, a tap on the thumbnail with its player
 * container, and a playing row leaving the window.
 */
package id.co.privelor.android.ui.videostream;

import android.view.ViewGroup;

import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;

public interface StreamVideoAdapterListener {
    void videoItemViewOnClicked(VideoResponse video, int position);
    void onVideoClicked(ViewGroup videoPlayer, VideoResponse video, int position);
    void onPlayedVideoDetachedFromWindow(int position);
}
