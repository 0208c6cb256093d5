/*
 * Fills the fragment's injected fields. injectMembers runs the base class injector first, then
 * takes an account helper, settings, an event tracker and a presenter from their providers and
 * stores each in the fragment. Each field gets whatever its provider returns on that call.
 */
package id.co.privelor.android.ui.mykurio;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.ui.BaseFragment;

import dagger.MembersInjector;
import unnamed.EventTracker;
import unnamed.AppSettings;
import javax.inject.Provider;

public final class EditMyPrivelorFragment_MembersInjector implements MembersInjector<EditMyPrivelorFragment> {
  private final MembersInjector<BaseFragment> baseMembersInjector;
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<AppSettings> userSettingsProvider;
  private final Provider<EventTracker> trackerProvider;
  private final Provider<EditMyPrivelorPresenter> presenterProvider;

  public EditMyPrivelorFragment_MembersInjector(
      MembersInjector<BaseFragment> baseMembersInjector,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AppSettings> userSettingsProvider,
      Provider<EventTracker> trackerProvider,
      Provider<EditMyPrivelorPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // throws when get is called in injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EditMyPrivelorFragment instance) {
    // A null fragment is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before this class's own fields.
    baseMembersInjector.injectMembers(instance);
    instance.accountHelper = accountHelperProvider.get();
    instance.userSettings = userSettingsProvider.get();
    instance.tracker = trackerProvider.get();
    // The fragment calls presenter.init in onCreate right after this injection, so the presenter
    // provider must not yield null.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory that returns the same object the constructor would.
   */
  public static MembersInjector<EditMyPrivelorFragment> create(
      MembersInjector<BaseFragment> baseMembersInjector,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AppSettings> userSettingsProvider,
      Provider<EventTracker> trackerProvider,
      Provider<EditMyPrivelorPresenter> presenterProvider) {
    return new EditMyPrivelorFragment_MembersInjector(
        baseMembersInjector,
        accountHelperProvider,
        userSettingsProvider,
        trackerProvider,
        presenterProvider);
  }
}
