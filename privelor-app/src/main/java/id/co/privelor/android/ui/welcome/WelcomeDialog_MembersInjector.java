/*
 * Fills WelcomeDialog's fields. After running the DialogFragment injector, it sets
 * dialogController, preferences, analytics and logger, each from its own provider with one get()
 * per call. The constructor stores the five collaborators and asserts each is non-null. create is
 * a static route to the constructor.
 */
package id.co.privelor.android.ui.welcome;

import android.app.DialogFragment;

import unnamed.AnalyticsTracker;
import unnamed.AppSettings;
import unnamed.EventTracker;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WelcomeDialog_MembersInjector implements MembersInjector<WelcomeDialog> {
  private final MembersInjector<DialogFragment> dialogInjector;

  private final Provider<AnalyticsTracker> dialogControllerProvider;

  private final Provider<AppSettings> preferencesProvider;

  private final Provider<EventTracker> analyticsProvider;

  private final Provider<LogSender> loggerProvider;

  public WelcomeDialog_MembersInjector(
      MembersInjector<DialogFragment> dialogInjector,
      Provider<AnalyticsTracker> dialogControllerProvider,
      Provider<AppSettings> preferencesProvider,
      Provider<EventTracker> analyticsProvider,
      Provider<LogSender> loggerProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is
    // accepted and fails at its first get().
    assert dialogInjector != null;
    this.dialogInjector = dialogInjector;
    assert dialogControllerProvider != null;
    this.dialogControllerProvider = dialogControllerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(WelcomeDialog instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are set first, then the fields declared in WelcomeDialog.
    dialogInjector.injectMembers(instance);
    instance.dialogController = dialogControllerProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.logger = loggerProvider.get();
  }

  /**
   * Static shortcut to the constructor, with the same five arguments in the same order.
   */
  public static MembersInjector<WelcomeDialog> create(
      MembersInjector<DialogFragment> dialogInjector,
      Provider<AnalyticsTracker> dialogControllerProvider,
      Provider<AppSettings> preferencesProvider,
      Provider<EventTracker> analyticsProvider,
      Provider<LogSender> loggerProvider) {
    return new WelcomeDialog_MembersInjector(
        dialogInjector, dialogControllerProvider, preferencesProvider, analyticsProvider, loggerProvider);
  }
}
