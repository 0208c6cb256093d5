/*
 * Checks a video URL with StringUtils.checkValidUrl and tells the view either to play it or to
 * show an error.
 */
package id.co.privelor.android.ui.player;

import unnamed.StringUtils;

public class WebVideoPlayerPresenter {

  private WebVideoPlayerView view;

  public WebVideoPlayerPresenter(WebVideoPlayerView view) {
    this.view = view;
  }

  public void loadVideo(String videoSrc) {
    if (StringUtils.checkValidUrl(videoSrc)) {
      view.defaultPlayer(videoSrc);
    } else {
      view.showError();
    }
  }
}
