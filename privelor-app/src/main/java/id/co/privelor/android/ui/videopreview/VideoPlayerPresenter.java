/*
 * Decides how the video preview screen reacts. A URL that passes StringUtils.checkValidUrl goes to
 * the view's player, anything else to the error path, and going back destroys the web view before
 * leaving.
 */
package id.co.privelor.android.ui.videopreview;

import unnamed.StringUtils;

public class VideoPlayerPresenter {

  VideoPlayerView view;
  VideoPlayerRouter router;

  VideoPlayerPresenter() {
  }

  /**
   * Must be called before loadVideo or onBackClick, which both use these references.
   */
  public void init(VideoPlayerView view, VideoPlayerRouter router) {
    this.view = view;
    this.router = router;
  }


  public void loadVideo(String url) {
    if (StringUtils.checkValidUrl(url)) {
      view.defaultPlayer(url);
    } else {
      view.showError();
    }
  }

  public void onBackClick() {
    view.destroyWebView();
    router.goToPrevious();
  }
}
