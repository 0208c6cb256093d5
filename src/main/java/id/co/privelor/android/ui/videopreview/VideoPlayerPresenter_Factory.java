package id.co.privelor.android.ui.videopreview;

import unnamed.cgj;

/**
 * A stateless enum singleton, but each get() still returns a new presenter.
 */
public enum VideoPlayerPresenter_Factory implements cgj<VideoPlayerPresenter> {
  INSTANCE;

  @Override
  public VideoPlayerPresenter get() {  
    return new VideoPlayerPresenter();
  }

  public static cgj<VideoPlayerPresenter> create() {  
    return INSTANCE;
  }
}
