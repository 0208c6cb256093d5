/*
 * Dagger MembersInjector for the activity. It first runs the injector for BaseActivity's members,
 * then sets the presenter field to whatever instance the presenter provider returns.
 */
package id.co.privelor.android.ui.videopreview;

import id.co.privelor.android.ui.BaseActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoPlayerActivity_MembersInjector implements MembersInjector<VideoPlayerActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<VideoPlayerPresenter> presenterProvider;

  public VideoPlayerActivity_MembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<VideoPlayerPresenter> presenterProvider) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VideoPlayerActivity instance) {  
    // A null instance is rejected with an explicit exception before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first, so inherited fields are filled before the activity's own.
    baseMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<VideoPlayerActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<VideoPlayerPresenter> presenterProvider) {  
      return new VideoPlayerActivity_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
