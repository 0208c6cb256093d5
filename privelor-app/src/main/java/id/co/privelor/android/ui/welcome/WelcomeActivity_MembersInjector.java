/*
 * Fills the injectable fields of WelcomeActivity. The supertype injector runs first, then each of
 * the five fields is set from its own provider with one get() per call. The constructor stores the
 * six collaborators and asserts each is non-null. create is a static shortcut to the constructor.
 * Whether a get() returns a new or shared object depends on how each provider is bound.
 */
package id.co.privelor.android.ui.welcome;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import id.co.privelor.android.data.account.AccountHelper;

import unnamed.AppSettings;
import unnamed.EventTracker;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector
    implements MembersInjector<WelcomeActivity> {
  private final MembersInjector<RxAppCompatActivity>
      activityInjector;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<AppSettings> preferencesProvider;

  private final Provider<WelcomeInteractor> interactorProvider;

  private final Provider<EventTracker> analyticsProvider;

  private final Provider<LogSender> loggerProvider;

  public WelcomeActivity_MembersInjector(
      MembersInjector<RxAppCompatActivity>
          activityInjector,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AppSettings> preferencesProvider,
      Provider<WelcomeInteractor> interactorProvider,
      Provider<EventTracker> analyticsProvider,
      Provider<LogSender> loggerProvider) {
    // These checks run only when Java assertions are enabled. Without them a null provider is
    // accepted here and fails at its first get().
    assert activityInjector != null;
    this.activityInjector = activityInjector;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // A null target is rejected before any provider is called, so no dependency is created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, so inherited fields are set before the ones declared
    // in WelcomeActivity.
    activityInjector.injectMembers(instance);
    instance.accountHelper = accountHelperProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.interactor = interactorProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.logger = loggerProvider.get();
  }

  /**
   * Static route to the constructor, taking the same six arguments in the same order.
   */
  public static MembersInjector<WelcomeActivity> create(
      MembersInjector<RxAppCompatActivity>
          activityInjector,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AppSettings> preferencesProvider,
      Provider<WelcomeInteractor> interactorProvider,
      Provider<EventTracker> analyticsProvider,
      Provider<LogSender> loggerProvider) {
    return new WelcomeActivity_MembersInjector(
        activityInjector,
        accountHelperProvider,
        preferencesProvider,
        interactorProvider,
        analyticsProvider,
        loggerProvider);
  }
}
