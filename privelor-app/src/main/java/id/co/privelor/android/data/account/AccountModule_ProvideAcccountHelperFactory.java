/*
 * Builds the AccountHelper for the dependency graph. get() takes the Application from its provider
 * and passes it to AccountModule.provideAcccountHelper.
 */
package id.co.privelor.android.data.account;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the AccountHelper from AccountModule and refuses null.
 */
public final class AccountModule_ProvideAcccountHelperFactory implements Factory<AccountHelper> {
  private final AccountModule module;
  private final Provider<Application> applicationProvider;

  public AccountModule_ProvideAcccountHelperFactory(AccountModule module, Provider<Application> applicationProvider) {  
    // These asserts run only when Java assertions are enabled; the null check in get() always
    // runs.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccountHelper get() {  
    // Each call constructs a new helper, so whether the app shares a single one depends on what
    // wraps this factory.
    AccountHelper provided = module.provideAcccountHelper(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AccountHelper> create(AccountModule module, Provider<Application> applicationProvider) {  
    return new AccountModule_ProvideAcccountHelperFactory(module, applicationProvider);
  }
}
