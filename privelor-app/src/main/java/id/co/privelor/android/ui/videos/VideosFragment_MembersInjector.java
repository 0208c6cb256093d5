/*
 * Supplies VideosFragment with its dependencies. injectMembers rejects a null target and runs the
 * BaseFragment injector first so the inherited fields are filled. It then sets the settings,
 * logger and presenter fields from their providers, calling get on each once per injection. create
 * is a factory that takes the same arguments as the constructor.
 */
package id.co.privelor.android.ui.videos;

import id.co.privelor.android.ui.BaseFragment;

import unnamed.AppSettings;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideosFragment_MembersInjector implements MembersInjector<VideosFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<AppSettings> userSessionProvider;
  private final Provider<LogSender> loggerProvider;
  private final Provider<VideosPresenter> presenterProvider;

  public VideosFragment_MembersInjector(
      MembersInjector<BaseFragment> baseInjector,
      Provider<AppSettings> userSessionProvider,
      Provider<LogSender> loggerProvider,
      Provider<VideosPresenter> presenterProvider) {  
    // These asserts are checked only when assertions are enabled; otherwise a null provider shows
    // up only when injection calls get on it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VideosFragment instance) {    
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.userSession = userSessionProvider.get();
    instance.logger = loggerProvider.get();
    // presenter must be set here before VideosFragment.onCreate calls presenter.init.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<VideosFragment> create(
      MembersInjector<BaseFragment> baseInjector,
      Provider<AppSettings> userSessionProvider,
      Provider<LogSender> loggerProvider,
      Provider<VideosPresenter> presenterProvider) {  
    return new VideosFragment_MembersInjector(baseInjector, userSessionProvider, loggerProvider, presenterProvider);
  }
}
