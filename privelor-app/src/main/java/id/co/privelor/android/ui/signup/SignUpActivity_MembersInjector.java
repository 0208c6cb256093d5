/*
 * Fills SignUpActivity's injectable fields from seven providers. injectMembers first runs the
 * BaseContentActivity injector on the same instance. It then calls get() on each remaining
 * provider and stores the results in accountHelper, axisStore, analytics, appEventLogger,
 * presenter and logger. Those activity fields have no access modifier, so this class, in the same
 * package, can assign them directly.
 */
package id.co.privelor.android.ui.signup;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.ui.BaseContentActivity;

import unnamed.AnalyticsTracker;
import unnamed.AppSettings;
import unnamed.GoogleAnalyticsLogger;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final MembersInjector<BaseContentActivity> superMembersInjector;
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<AppSettings> axisStoreProvider;
  private final Provider<GoogleAnalyticsLogger> analyticsProvider;
  private final Provider<AnalyticsTracker> appEventLoggerProvider;
  private final Provider<SignUpPresenter> presenterProvider;
  private final Provider<LogSender> loggerProvider;

  public SignUpActivity_MembersInjector(
      MembersInjector<BaseContentActivity> superMembersInjector,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AppSettings> axisStoreProvider,
      Provider<GoogleAnalyticsLogger> analyticsProvider,
      Provider<AnalyticsTracker> appEventLoggerProvider,
      Provider<SignUpPresenter> presenterProvider,
      Provider<LogSender> loggerProvider) {  
    // assert statements check only when assertions are enabled. In normal runs a null provider is
    // noticed only when injectMembers calls it.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert axisStoreProvider != null;
    this.axisStoreProvider = axisStoreProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert appEventLoggerProvider != null;
    this.appEventLoggerProvider = appEventLoggerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, so they are in place before this class's own fields
    // are set.
    superMembersInjector.injectMembers(instance);
    instance.accountHelper = accountHelperProvider.get();
    instance.axisStore = axisStoreProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.appEventLogger = appEventLoggerProvider.get();
    // presenter has to be set here, because SignUpActivity.onCreate calls presenter.initView right
    // after injection.
    instance.presenter = presenterProvider.get();
    instance.logger = loggerProvider.get();
  }

  /**
   * Static factory that passes its arguments straight to the constructor, in the same order.
   */
  public static MembersInjector<SignUpActivity> create(
      MembersInjector<BaseContentActivity> superMembersInjector,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AppSettings> axisStoreProvider,
      Provider<GoogleAnalyticsLogger> analyticsProvider,
      Provider<AnalyticsTracker> appEventLoggerProvider,
      Provider<SignUpPresenter> presenterProvider,
      Provider<LogSender> loggerProvider) {  
      return new SignUpActivity_MembersInjector(
          superMembersInjector, 
          accountHelperProvider, 
          axisStoreProvider, 
          analyticsProvider, 
          appEventLoggerProvider, 
          presenterProvider, 
          loggerProvider);
  }
}
