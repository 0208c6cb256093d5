/*
 * Dagger members injector for EmailLoginActivity. The constructor keeps one provider per injected
 * field, and each injectMembers call asks every provider for an instance again. Whether the
 * activity shares those objects with other screens therefore depends on the providers' scoping,
 * not on this class.
 */
package id.co.privelor.android.ui.emaillogin;

import id.co.privelor.android.data.repository.login.RemoteLoginRepository;
import id.co.privelor.android.ui.BaseContentActivity;

import unnamed.AnalyticsTracker;
import unnamed.GoogleAnalyticsLogger;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Runs the BaseContentActivity injector first, then fills EmailLoginActivity's login repository
 * and its three analytics fields.
 */
public final class EmailLoginActivity_MembersInjector implements MembersInjector<EmailLoginActivity> {
  private final MembersInjector<BaseContentActivity> baseInjector;
  private final Provider<RemoteLoginRepository> remoteLoginRepositoryProvider;
  private final Provider<GoogleAnalyticsLogger> analyticsProvider;
  private final Provider<AnalyticsTracker> appEventLoggerProvider;
  private final Provider<LogSender> loggerProvider;

  public EmailLoginActivity_MembersInjector(MembersInjector<BaseContentActivity> baseInjector,
      Provider<RemoteLoginRepository> remoteLoginRepositoryProvider,
      Provider<GoogleAnalyticsLogger> analyticsProvider,
      Provider<AnalyticsTracker> appEventLoggerProvider, Provider<LogSender> loggerProvider) {
    // These asserts only check when Java assertions are enabled; without them a null provider
    // shows up later as a NullPointerException inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert remoteLoginRepositoryProvider != null;
    this.remoteLoginRepositoryProvider = remoteLoginRepositoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert appEventLoggerProvider != null;
    this.appEventLoggerProvider = appEventLoggerProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(EmailLoginActivity instance) {
    // A null activity is rejected before any provider is called, so no instance is created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go first, so the BaseContentActivity part is already complete by the time the
    // four fields below are set.
    baseInjector.injectMembers(instance);
    instance.remoteLoginRepository = remoteLoginRepositoryProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.appEventLogger = appEventLoggerProvider.get();
    instance.logger = loggerProvider.get();
  }

  /**
   * Static factory taking the same five arguments as the constructor.
   */
  public static MembersInjector<EmailLoginActivity> create(
      MembersInjector<BaseContentActivity> baseInjector,
      Provider<RemoteLoginRepository> remoteLoginRepositoryProvider,
      Provider<GoogleAnalyticsLogger> analyticsProvider,
      Provider<AnalyticsTracker> appEventLoggerProvider, Provider<LogSender> loggerProvider) {
    return new EmailLoginActivity_MembersInjector(baseInjector, remoteLoginRepositoryProvider,
        analyticsProvider, appEventLoggerProvider, loggerProvider);
  }
}
