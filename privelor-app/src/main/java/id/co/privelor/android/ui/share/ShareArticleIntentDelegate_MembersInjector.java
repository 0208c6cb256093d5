/*
 * Assigns ShareArticleIntentDelegate's two logging dependencies from providers after running the
 * parent-class injector. Each provider is asked on every injectMembers call, so what an instance
 * receives depends on how that provider is scoped.
 */
package id.co.privelor.android.ui.share;

import unnamed.GoogleAnalyticsLogger;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShareArticleIntentDelegate_MembersInjector
    implements MembersInjector<ShareArticleIntentDelegate> {
  private final MembersInjector<ShareIntentDelegate> superMembersInjector;
  private final Provider<GoogleAnalyticsLogger> analyticsProvider;
  private final Provider<LogSender> loggerProvider;

  public ShareArticleIntentDelegate_MembersInjector(
      MembersInjector<ShareIntentDelegate> superMembersInjector,
      Provider<GoogleAnalyticsLogger> analyticsProvider,
      Provider<LogSender> loggerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, during injection.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(ShareArticleIntentDelegate instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are filled before this class's own, following the class hierarchy.
    superMembersInjector.injectMembers(instance);
    instance.analytics = analyticsProvider.get();
    instance.logger = loggerProvider.get();
  }

  /**
   * Static factory that forwards to the constructor.
   */
  public static MembersInjector<ShareArticleIntentDelegate> create(
      MembersInjector<ShareIntentDelegate> superMembersInjector,
      Provider<GoogleAnalyticsLogger> analyticsProvider,
      Provider<LogSender> loggerProvider) {
    return new ShareArticleIntentDelegate_MembersInjector(
        superMembersInjector, analyticsProvider, loggerProvider);
  }
}
