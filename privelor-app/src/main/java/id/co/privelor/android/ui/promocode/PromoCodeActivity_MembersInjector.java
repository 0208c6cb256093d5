/*
 * Fills the injected fields of a PromoCodeActivity. The constructor, or the create factory,
 * receives a parent cgi for BaseActivity and one cpg per field. injectMembers first runs the
 * parent injector, then assigns analytics, accountHelper, presenter and logger from each cpg's
 * get().
 */
package id.co.privelor.android.ui.promocode;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.ui.BaseActivity;

import unnamed.GoogleAnalyticsLogger;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PromoCodeActivity_MembersInjector
    implements MembersInjector<PromoCodeActivity> {
  private final MembersInjector<BaseActivity> parentMembersInjector;
  private final Provider<GoogleAnalyticsLogger> analyticsProvider;
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<PromoCodePresenter> presenterProvider;
  private final Provider<LogSender> loggerProvider;

  public PromoCodeActivity_MembersInjector(
      MembersInjector<BaseActivity> parentMembersInjector,
      Provider<GoogleAnalyticsLogger> analyticsProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<PromoCodePresenter> presenterProvider,
      Provider<LogSender> loggerProvider) {
    // These checks only run when Java assertions are enabled; otherwise a null argument is stored
    // as it is.
    assert parentMembersInjector != null;
    this.parentMembersInjector = parentMembersInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(PromoCodeActivity instance) {
    // A null activity is rejected before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseActivity's members are injected before the subclass fields.
    parentMembersInjector.injectMembers(instance);
    // get() is called anew on every injection, so each activity receives whatever the cpg returns
    // at that moment.
    instance.analytics = analyticsProvider.get();
    instance.accountHelper = accountHelperProvider.get();
    instance.presenter = presenterProvider.get();
    instance.logger = loggerProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<PromoCodeActivity> create(
      MembersInjector<BaseActivity> parentMembersInjector,
      Provider<GoogleAnalyticsLogger> analyticsProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<PromoCodePresenter> presenterProvider,
      Provider<LogSender> loggerProvider) {
      return new PromoCodeActivity_MembersInjector(
          parentMembersInjector, analyticsProvider, accountHelperProvider, presenterProvider, loggerProvider);
  }
}
