/*
 * Assigns LogOutDelegate's package-private accountHelper field from a supplied Provider of
 * AccountHelper.
 */
package id.co.privelor.android.ui.login;

import id.co.privelor.android.data.account.AccountHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LogOutDelegate_MembersInjector implements MembersInjector<LogOutDelegate> {
  private final Provider<AccountHelper> accountHelperProvider;

  public LogOutDelegate_MembersInjector(Provider<AccountHelper> accountHelperProvider) {
    // The assert checks only when JVM assertions are enabled, so otherwise a null provider fails
    // later, inside injectMembers.
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override
  public void injectMembers(LogOutDelegate instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes whatever the provider returns at this moment, so injecting the same instance again can
    // replace the field.
    instance.accountHelper = accountHelperProvider.get();
  }

  public static MembersInjector<LogOutDelegate> create(Provider<AccountHelper> accountHelperProvider) {
    return new LogOutDelegate_MembersInjector(accountHelperProvider);
  }
}
