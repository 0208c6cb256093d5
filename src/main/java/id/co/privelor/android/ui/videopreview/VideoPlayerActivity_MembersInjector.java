package id.co.privelor.android.ui.videopreview;

import id.co.privelor.android.ui.BaseActivity;

import unnamed.cgi;
import unnamed.cpg;

public final class VideoPlayerActivity_MembersInjector implements cgi<VideoPlayerActivity> {
  private final cgi<BaseActivity> baseMembersInjector;
  private final cpg<VideoPlayerPresenter> presenterProvider;

  /**
   * Both providers must be non-null, but this is checked only when assertions are enabled.
   */
  public VideoPlayerActivity_MembersInjector(cgi<BaseActivity> baseMembersInjector, cpg<VideoPlayerPresenter> presenterProvider) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VideoPlayerActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class members are injected first, then this class's own presenter.
    baseMembersInjector.injectMembers(instance);
    // Each injection gets the provider's current presenter; here the factory creates a new one
    // every time.
    instance.presenter = presenterProvider.get();
  }

  public static cgi<VideoPlayerActivity> create(cgi<BaseActivity> baseMembersInjector, cpg<VideoPlayerPresenter> presenterProvider) {  
      return new VideoPlayerActivity_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
