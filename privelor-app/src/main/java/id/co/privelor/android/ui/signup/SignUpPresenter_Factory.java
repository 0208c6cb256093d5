/*
 * Dagger factory that builds a new SignUpPresenter from three providers each time get is called.
 */
package id.co.privelor.android.ui.signup;

import id.co.privelor.android.data.kurioapi.service.AuthenticationService;
import id.co.privelor.android.data.kurioapi.service.AxisService;

import dagger.internal.Factory;
import unnamed.AppSettings;
import javax.inject.Provider;

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
  private final Provider<AuthenticationService> authenticationServiceProvider;
  private final Provider<AxisService> axisServiceProvider;
  private final Provider<AppSettings> userSessionProvider;

  public SignUpPresenter_Factory(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<AxisService> axisServiceProvider,
      Provider<AppSettings> userSessionProvider) {
    // These are Java assert statements, so they run only when assertions are enabled. Otherwise a
    // null provider is stored and fails later, inside get.
    assert authenticationServiceProvider != null;
    this.authenticationServiceProvider = authenticationServiceProvider;
    assert axisServiceProvider != null;
    this.axisServiceProvider = axisServiceProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public SignUpPresenter get() {
    // Each call asks every provider again and returns a fresh presenter. Whether the services
    // inside it are shared depends on the providers' scope.
    return new SignUpPresenter(
        authenticationServiceProvider.get(),
        axisServiceProvider.get(),
        userSessionProvider.get());
  }

  /**
   * Static form of the constructor, returned as the Factory interface type.
   */
  public static Factory<SignUpPresenter> create(
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<AxisService> axisServiceProvider,
      Provider<AppSettings> userSessionProvider) {
    return new SignUpPresenter_Factory(authenticationServiceProvider, axisServiceProvider, userSessionProvider);
  }
}
