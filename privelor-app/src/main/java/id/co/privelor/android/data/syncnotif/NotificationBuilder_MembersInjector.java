/*
 * Assigns NotificationBuilder's three injected fields from providers. The constructor stores the
 * providers, and injectMembers asks each one for a value at injection time.
 */
package id.co.privelor.android.data.syncnotif;

import id.co.privelor.android.data.account.AccountHelper;

import unnamed.AppSettings;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationBuilder_MembersInjector implements MembersInjector<NotificationBuilder> {
  public NotificationBuilder_MembersInjector(Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> settingsProvider, Provider<LogSender> loggerProvider) {  
    // These null checks are Java assertions, so they only run when assertions are enabled.
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(NotificationBuilder instance) {
    // A null target is rejected with an explicit exception before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountHelper = accountHelperProvider.get();
    instance.settings = settingsProvider.get();
    instance.logger = loggerProvider.get();
  }

  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<AppSettings> settingsProvider;
  private final Provider<LogSender> loggerProvider;

  /**
   * Static factory that forwards to the constructor.
   */
  public static MembersInjector<NotificationBuilder> create(Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> settingsProvider, Provider<LogSender> loggerProvider) {  
      return new NotificationBuilder_MembersInjector(accountHelperProvider, settingsProvider, loggerProvider);
  }
}
