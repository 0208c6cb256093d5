/*
 * Dagger Factory held as a single enum constant; each get call still builds a new presenter.
 */
package id.co.privelor.android.ui.videopreview;

import dagger.internal.Factory;

public enum VideoPlayerPresenter_Factory implements Factory<VideoPlayerPresenter> {
  INSTANCE;

  @Override
  public VideoPlayerPresenter get() {  
    return new VideoPlayerPresenter();
  }

  public static Factory<VideoPlayerPresenter> create() {  
    return INSTANCE;
  }
}
