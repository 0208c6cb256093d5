/*
 * Supplies the three fields that EntranceActivity reads right after calling AppComponent.inject in
 * onCreate. The night-mode setting picks the theme, and the two login checks choose between login
 * sync, going on to WelcomeActivity and showing the entrance buttons. Skipping injection would
 * leave those fields null and fail at the first of these reads.
 */
package id.co.privelor.android.ui.entrance;

import android.support.v7.app.AppCompatActivity;

import id.co.privelor.android.data.account.AccountHelper;

import unnamed.AppSettings;
import unnamed.UserPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the account and the two preference stores EntranceActivity routes by. EntranceActivity
 * extends BaseActivity, which has no injected members, so the component passes a no-op base
 * injector.
 */
public final class EntranceActivity_MembersInjector implements MembersInjector<EntranceActivity> {
  /**
   * Typed on AppCompatActivity, so whatever it injects is applied to the activity before this
   * class's own fields.
   */
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<AppSettings> settingsProvider;
  private final Provider<UserPreferences> userPreferencesProvider;

  public EntranceActivity_MembersInjector(MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> settingsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    // Checked only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(EntranceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype first, then the account helper and the two preference stores, each from its own
    // provider call.
    supertypeInjector.injectMembers(instance);
    instance.accountHelper = accountHelperProvider.get();
    instance.settings = settingsProvider.get();
    instance.userPreferences = userPreferencesProvider.get();
  }

  /**
   * Static factory taking the constructor's four arguments.
   */
  public static MembersInjector<EntranceActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> settingsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new EntranceActivity_MembersInjector(supertypeInjector, accountHelperProvider,
        settingsProvider, userPreferencesProvider);
  }
}
