/*
 * Builds WelcomeInteractor instances. Each get() constructs a new interactor and nothing is cached
 * here. It pulls the context, auth service, account helper, settings and user service from their
 * providers, in the order of WelcomeInteractor's constructor parameters. The constructor stores
 * the five providers and asserts each is non-null. create is a static shortcut to it.
 */
package id.co.privelor.android.ui.welcome;

import android.content.Context;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.service.AuthenticationService;
import id.co.privelor.android.data.kurioapi.service.UserService;

import unnamed.AppSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WelcomeInteractor_Factory implements Factory<WelcomeInteractor> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationService> authServiceProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<AppSettings> preferencesProvider;

  private final Provider<UserService> userServiceProvider;

  public WelcomeInteractor_Factory(
      Provider<Context> contextProvider,
      Provider<AuthenticationService> authServiceProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AppSettings> preferencesProvider,
      Provider<UserService> userServiceProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is
    // accepted and fails at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public WelcomeInteractor get() {
    // Every get() calls each provider once, so the interactor receives whatever each binding
    // yields at that moment.
    return new WelcomeInteractor(
        contextProvider.get(), authServiceProvider.get(), accountHelperProvider.get(), preferencesProvider.get(), userServiceProvider.get());
  }

  /**
   * Static route to the constructor, taking the five providers in the same order.
   */
  public static Factory<WelcomeInteractor> create(
      Provider<Context> contextProvider,
      Provider<AuthenticationService> authServiceProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AppSettings> preferencesProvider,
      Provider<UserService> userServiceProvider) {
    return new WelcomeInteractor_Factory(
        contextProvider, authServiceProvider, accountHelperProvider, preferencesProvider, userServiceProvider);
  }
}
