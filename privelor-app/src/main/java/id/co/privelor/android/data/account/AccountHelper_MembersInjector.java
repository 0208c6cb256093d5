/*
 * Fills the single injected field of AccountHelper. AccountHelper.getAppSettings calls it through
 * AppComponent.inject only while that field is still null, so the settings arrive on first use
 * rather than at construction.
 */
package id.co.privelor.android.data.account;

import unnamed.AppSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets AccountHelper's appSettings field from the scoped settings provider.
 */
public final class AccountHelper_MembersInjector implements MembersInjector<AccountHelper> {
  private final Provider<AppSettings> appSettingsProvider;

  public AccountHelper_MembersInjector(Provider<AppSettings> appSettingsProvider) {  
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public void injectMembers(AccountHelper instance) {  
    // A null target fails here with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again.
    instance.appSettings = appSettingsProvider.get();
  }

  public static MembersInjector<AccountHelper> create(Provider<AppSettings> appSettingsProvider) {  
      return new AccountHelper_MembersInjector(appSettingsProvider);
  }
}
