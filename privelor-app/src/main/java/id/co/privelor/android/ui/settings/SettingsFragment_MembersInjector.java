/*
 * Fills the three injected fields of SettingsFragment. It runs the BaseFragment injector first, so
 * supertype fields are set before the fragment's own, then takes one value from each provider. The
 * providers are fixed at construction, and the static create method builds the injector.
 */
package id.co.privelor.android.ui.settings;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.ui.BaseFragment;

import unnamed.AppSettings;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final MembersInjector<BaseFragment> superMembersInjector;
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<AppSettings> settingsManagerProvider;
  private final Provider<LogSender> analyticsLoggerProvider;

  public SettingsFragment_MembersInjector(MembersInjector<BaseFragment> superMembersInjector, Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> settingsManagerProvider, Provider<LogSender> analyticsLoggerProvider) {
    // These checks run only when assertions are enabled; with them off, a null provider fails
    // later inside injectMembers.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert settingsManagerProvider != null;
    this.settingsManagerProvider = settingsManagerProvider;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // An explicit null check that holds whether or not assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.injectMembers(instance);
    // get() is called on each injection, and onAttach injects every time the fragment attaches, so
    // the fields hold whatever the providers return at that moment.
    instance.accountHelper = accountHelperProvider.get();
    instance.settingsManager = settingsManagerProvider.get();
    instance.analyticsLogger = analyticsLoggerProvider.get();
  }

  public static MembersInjector<SettingsFragment> create(MembersInjector<BaseFragment> superMembersInjector, Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> settingsManagerProvider, Provider<LogSender> analyticsLoggerProvider) {
    return new SettingsFragment_MembersInjector(superMembersInjector, accountHelperProvider, settingsManagerProvider, analyticsLoggerProvider);
  }
}
