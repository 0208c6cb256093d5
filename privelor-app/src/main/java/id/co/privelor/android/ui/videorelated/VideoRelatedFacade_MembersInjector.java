/*
 * Supplies VideoRelatedFacade with its logger: injectMembers rejects a null target, then sets the
 * logger field from the provider, calling get once per injection. create is a factory that wraps
 * the given provider.
 */
package id.co.privelor.android.ui.videorelated;

import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoRelatedFacade_MembersInjector implements MembersInjector<VideoRelatedFacade> {
  private final Provider<LogSender> loggerProvider;

  public VideoRelatedFacade_MembersInjector(Provider<LogSender> loggerProvider) {  
    // The assert is checked only when assertions are enabled.
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(VideoRelatedFacade instance) {    
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logger = loggerProvider.get();
  }

  public static MembersInjector<VideoRelatedFacade> create(Provider<LogSender> loggerProvider) {  
    return new VideoRelatedFacade_MembersInjector(loggerProvider);
  }
}
