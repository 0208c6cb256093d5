/*
 * Dagger members injector for LoginSyncFragment. It runs the BaseDialogFragment injector first,
 * then fills appSettings, prefs and accountHelper from their providers. create is a static factory
 * that takes the same four arguments in the constructor's order.
 */
package unnamed;

import dagger.MembersInjector;

import id.co.privelor.android.data.account.AccountHelper;

import javax.inject.Provider;

public final class LoginSyncFragmentInjector implements MembersInjector<LoginSyncFragment> {
  private final MembersInjector<BaseDialogFragment> baseInjector;
  private final Provider<UserPreferences> appSettingsProvider;
  private final Provider<AppSettings> prefsProvider;
  private final Provider<AccountHelper> accountHelperProvider;

  public LoginSyncFragmentInjector(
      MembersInjector<BaseDialogFragment> baseInjector,
      Provider<UserPreferences> appSettingsProvider,
      Provider<AppSettings> prefsProvider,
      Provider<AccountHelper> accountHelperProvider) {
    // Asserts check for null only when assertions are enabled; with them off, a null provider
    // shows up at the first injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override
  public void injectMembers(LoginSyncFragment instance) {
    // A null instance fails fast with NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before the subclass ones. The three field assignments below do not
    // depend on each other.
    baseInjector.injectMembers(instance);
    // get is called on every injection, so whether fragments share these objects depends on each
    // provider.
    instance.appSettings = appSettingsProvider.get();
    instance.prefs = prefsProvider.get();
    instance.accountHelper = accountHelperProvider.get();
  }

  public static MembersInjector<LoginSyncFragment> create(
      MembersInjector<BaseDialogFragment> baseInjector,
      Provider<UserPreferences> appSettingsProvider,
      Provider<AppSettings> prefsProvider,
      Provider<AccountHelper> accountHelperProvider) {
    return new LoginSyncFragmentInjector(
        baseInjector, appSettingsProvider, prefsProvider, accountHelperProvider);
  }
}
