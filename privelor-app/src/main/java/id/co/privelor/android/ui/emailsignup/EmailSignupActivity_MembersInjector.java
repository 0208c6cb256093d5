/*
 * Fills the activity's non-view dependencies, each from its own Provider at the moment of
 * injection. injectMembers first lets the base-class injector populate BaseContentActivity's
 * members, then assigns this class's five service and logging fields. The activity requests
 * injection in onCreate before building its presenter, which depends on two of these fields.
 * create is a static factory over the same arguments as the constructor.
 */
package id.co.privelor.android.ui.emailsignup;

import id.co.privelor.android.data.kurioapi.service.AuthenticationService;
import id.co.privelor.android.ui.BaseContentActivity;

import dagger.MembersInjector;
import unnamed.GoogleAnalyticsLogger;
import unnamed.AppSettings;
import unnamed.AnalyticsTracker;
import unnamed.LogSender;
import javax.inject.Provider;

public final class EmailSignupActivity_MembersInjector implements MembersInjector<EmailSignupActivity> {
  private final MembersInjector<BaseContentActivity> baseInjector;
  private final Provider<AppSettings> userSessionProvider;
  private final Provider<AuthenticationService> authenticationServiceProvider;
  private final Provider<GoogleAnalyticsLogger> analyticsTrackerProvider;
  private final Provider<AnalyticsTracker> appEventLoggerProvider;
  private final Provider<LogSender> loggerProvider;

  public EmailSignupActivity_MembersInjector(MembersInjector<BaseContentActivity> baseInjector,
      Provider<AppSettings> userSessionProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<GoogleAnalyticsLogger> analyticsTrackerProvider,
      Provider<AnalyticsTracker> appEventLoggerProvider, Provider<LogSender> loggerProvider) {  
    // Java asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert authenticationServiceProvider != null;
    this.authenticationServiceProvider = authenticationServiceProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert appEventLoggerProvider != null;
    this.appEventLoggerProvider = appEventLoggerProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(EmailSignupActivity instance) {
    // A null target is rejected up front instead of failing partway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, so superclass state is in place before this class's fields
    // are set.
    baseInjector.injectMembers(instance);
    // get() is called on every injection, so whether instances are shared between activities
    // depends on each Provider.
    instance.userSession = userSessionProvider.get();
    instance.authenticationService = authenticationServiceProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.appEventLogger = appEventLoggerProvider.get();
    instance.logger = loggerProvider.get();
  }

  /**
   * Static factory taking the same arguments as the constructor.
   */
  public static MembersInjector<EmailSignupActivity> create(
      MembersInjector<BaseContentActivity> baseInjector,
      Provider<AppSettings> userSessionProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<GoogleAnalyticsLogger> analyticsTrackerProvider,
      Provider<AnalyticsTracker> appEventLoggerProvider, Provider<LogSender> loggerProvider) {  
      return new EmailSignupActivity_MembersInjector(baseInjector, userSessionProvider,
          authenticationServiceProvider, analyticsTrackerProvider, appEventLoggerProvider,
          loggerProvider);
  }
}
