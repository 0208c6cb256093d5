/*
 * Supplies LogSender objects to the dependency graph. Each get() call reads the account helper,
 * the settings and the context from their providers at that moment and builds a new LogSender from
 * them.
 */
package unnamed;

import android.content.Context;

import id.co.privelor.android.data.account.AccountHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a LogSender from the account helper, the settings and the application context; the
 * component scopes it, so the app has one sender.
 */
public final class LogSenderFactory implements Factory<LogSender> {
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<AppSettings> appSettingsProvider;
  private final Provider<Context> contextProvider;

  /**
   * The asserts only run when the JVM enables assertions; without them a null provider is stored
   * and fails later, at the first get().
   */
  public LogSenderFactory(Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> appSettingsProvider, Provider<Context> contextProvider) {  
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogSender get() {  
    // The providers are read on each call rather than in the constructor, so the factory can be
    // built before those dependencies exist.
    return new LogSender(accountHelperProvider.get(), appSettingsProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point the generated component calls; it returns the Factory interface rather than
   * this concrete class.
   */
  public static Factory<LogSender> create(Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> appSettingsProvider, Provider<Context> contextProvider) {  
    return new LogSenderFactory(accountHelperProvider, appSettingsProvider, contextProvider);
  }
}
