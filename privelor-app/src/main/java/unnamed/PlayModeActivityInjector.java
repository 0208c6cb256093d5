/*
 * Dagger members injector for PlayModeActivity. It runs the AppCompatActivity injector, then sets
 * helper to a PlayModePreferences and accountHelper to an AccountHelper from their providers.
 * create is a static factory that wraps the constructor.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.playmode.ui.PlayModeActivity;

import javax.inject.Provider;

public final class PlayModeActivityInjector implements MembersInjector<PlayModeActivity> {
  private final MembersInjector<AppCompatActivity> parentInjector;
  private final Provider<PlayModePreferences> preferencesProvider;
  private final Provider<AccountHelper> accountHelperProvider;

  public PlayModeActivityInjector(
      MembersInjector<AppCompatActivity> parentInjector,
      Provider<PlayModePreferences> preferencesProvider,
      Provider<AccountHelper> accountHelperProvider) {
    // Asserts check for null only when assertions are enabled; otherwise a null provider is
    // noticed at injection time.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override
  public void injectMembers(PlayModeActivity instance) {
    // A null instance fails fast with NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first so its fields are set before the subclass fields. helper is
    // the field that receives the preferences object.
    parentInjector.injectMembers(instance);
    instance.helper = preferencesProvider.get();
    instance.accountHelper = accountHelperProvider.get();
  }

  public static MembersInjector<PlayModeActivity> create(
      MembersInjector<AppCompatActivity> parentInjector,
      Provider<PlayModePreferences> preferencesProvider,
      Provider<AccountHelper> accountHelperProvider) {
    return new PlayModeActivityInjector(parentInjector, preferencesProvider, accountHelperProvider);
  }
}
