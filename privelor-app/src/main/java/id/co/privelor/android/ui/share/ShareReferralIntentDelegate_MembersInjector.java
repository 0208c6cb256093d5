/*
 * Fills the injectable fields of a ShareReferralIntentDelegate. injectMembers first runs the
 * ShareIntentDelegate injector on the same instance. It then calls get() on each stored provider
 * and assigns the results to analytics, accountHelper and logger. The providers are kept from
 * construction, so every injectMembers call asks them again.
 */
package id.co.privelor.android.ui.share;

import id.co.privelor.android.data.account.AccountHelper;

import unnamed.LogSender;
import unnamed.GoogleAnalyticsLogger;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShareReferralIntentDelegate_MembersInjector implements MembersInjector<ShareReferralIntentDelegate> {
  private final MembersInjector<ShareIntentDelegate> superMembersInjector;
  private final Provider<GoogleAnalyticsLogger> analyticsProvider;
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<LogSender> loggerProvider;

  public ShareReferralIntentDelegate_MembersInjector(
      MembersInjector<ShareIntentDelegate> superMembersInjector,
      Provider<GoogleAnalyticsLogger> analyticsProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<LogSender> loggerProvider) {  
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider
    // shows up later, as a NullPointerException inside injectMembers.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(ShareReferralIntentDelegate instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so the fields declared on ShareIntentDelegate are set before
    // this class's own three.
    superMembersInjector.injectMembers(instance);
    instance.analytics = analyticsProvider.get();
    instance.accountHelper = accountHelperProvider.get();
    instance.logger = loggerProvider.get();
  }

  /**
   * Static factory that does the same as the constructor and takes the same four arguments in the
   * same order.
   */
  public static MembersInjector<ShareReferralIntentDelegate> create(
      MembersInjector<ShareIntentDelegate> superMembersInjector,
      Provider<GoogleAnalyticsLogger> analyticsProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<LogSender> loggerProvider) {  
      return new ShareReferralIntentDelegate_MembersInjector(
          superMembersInjector, analyticsProvider, accountHelperProvider, loggerProvider);
  }
}
