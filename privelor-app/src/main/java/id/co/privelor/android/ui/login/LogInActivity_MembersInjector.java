/*
 * Fills the injected fields of LogInActivity. The constructor keeps the injector for
 * BaseContentActivity plus one provider per field. injectMembers runs the base injector first,
 * then pulls a value from each provider into the matching package-visible field. LogInActivity
 * builds its presenter and uses analytics right after this runs, so every field here must be set
 * before those steps. create is a static shortcut to the constructor.
 */
package id.co.privelor.android.ui.login;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.repository.login.RemoteLoginRepository;
import id.co.privelor.android.ui.BaseContentActivity;

import unnamed.AnalyticsTracker;
import unnamed.AppSettings;
import unnamed.GoogleAnalyticsLogger;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LogInActivity_MembersInjector implements MembersInjector<LogInActivity> {
  private final MembersInjector<BaseContentActivity> baseInjector;
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<AppSettings> userSessionProvider;
  private final Provider<GoogleAnalyticsLogger> analyticsProvider;
  private final Provider<AnalyticsTracker> appEventLoggerProvider;
  private final Provider<LogSender> loginLoggerProvider;
  private final Provider<RemoteLoginRepository> remoteLoginRepositoryProvider;

  public LogInActivity_MembersInjector(MembersInjector<BaseContentActivity> baseInjector,
      Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> userSessionProvider,
      Provider<GoogleAnalyticsLogger> analyticsProvider,
      Provider<AnalyticsTracker> appEventLoggerProvider, Provider<LogSender> loginLoggerProvider,
      Provider<RemoteLoginRepository> remoteLoginRepositoryProvider) {  
    // Null arguments are caught here only when assertions are enabled; otherwise they surface
    // later at the first get call.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert appEventLoggerProvider != null;
    this.appEventLoggerProvider = appEventLoggerProvider;
    assert loginLoggerProvider != null;
    this.loginLoggerProvider = loginLoggerProvider;
    assert remoteLoginRepositoryProvider != null;
    this.remoteLoginRepositoryProvider = remoteLoginRepositoryProvider;
  }

  @Override
  public void injectMembers(LogInActivity instance) {  
    // A null instance is rejected before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are injected first, so inherited state exists before the subclass fields are
    // set.
    baseInjector.injectMembers(instance);
    instance.accountHelper = accountHelperProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.appEventLogger = appEventLoggerProvider.get();
    instance.loginLogger = loginLoggerProvider.get();
    // onCreate reads this field to build the LoginRepository passed to the presenter.
    instance.remoteLoginRepository = remoteLoginRepositoryProvider.get();
  }

  public static MembersInjector<LogInActivity> create(MembersInjector<BaseContentActivity> baseInjector,
      Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> userSessionProvider,
      Provider<GoogleAnalyticsLogger> analyticsProvider,
      Provider<AnalyticsTracker> appEventLoggerProvider, Provider<LogSender> loginLoggerProvider,
      Provider<RemoteLoginRepository> remoteLoginRepositoryProvider) {  
    return new LogInActivity_MembersInjector(baseInjector, accountHelperProvider, userSessionProvider, analyticsProvider, appEventLoggerProvider, loginLoggerProvider, remoteLoginRepositoryProvider);
  }
}
