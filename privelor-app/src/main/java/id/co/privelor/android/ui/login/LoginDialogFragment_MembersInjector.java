/*
 * Injects a LoginDialogFragment by first running the injector for its DialogFragment superclass
 * and then assigning the appSettings field from a Provider.
 */
package id.co.privelor.android.ui.login;

import unnamed.AppSettings;
import android.support.v4.app.DialogFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginDialogFragment_MembersInjector implements MembersInjector<LoginDialogFragment> {
  private final MembersInjector<DialogFragment> parentMembersInjector;
  private final Provider<AppSettings> appSettingsProvider;

  public LoginDialogFragment_MembersInjector(MembersInjector<DialogFragment> parentMembersInjector, Provider<AppSettings> appSettingsProvider) {
    // These asserts check only when assertions are enabled; otherwise a null argument surfaces
    // when injectMembers runs.
    assert parentMembersInjector != null;
    this.parentMembersInjector = parentMembersInjector;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public void injectMembers(LoginDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first, so the subclass field is set on top of an already injected
    // base.
    parentMembersInjector.injectMembers(instance);
    instance.appSettings = appSettingsProvider.get();
  }

  public static MembersInjector<LoginDialogFragment> create(MembersInjector<DialogFragment> parentMembersInjector, Provider<AppSettings> appSettingsProvider) {
    return new LoginDialogFragment_MembersInjector(parentMembersInjector, appSettingsProvider);
  }
}
