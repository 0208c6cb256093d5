/*
 * Builds a new ForgotPasswordPresenter on every get call, taking the UserService from its provider
 * at that moment, so each injection gets its own presenter instance.
 */
package id.co.privelor.android.ui.forgotpassword;

import id.co.privelor.android.data.kurioapi.service.UserService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ForgotPasswordPresenter_Factory implements Factory<ForgotPasswordPresenter> {
  private final Provider<UserService> userServiceProvider;

  public ForgotPasswordPresenter_Factory(Provider<UserService> userServiceProvider) {  
    // A null provider is rejected here only when assertions are enabled.
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {  
    return new ForgotPasswordPresenter(userServiceProvider.get());
  }

  public static Factory<ForgotPasswordPresenter> create(Provider<UserService> userServiceProvider) {  
    return new ForgotPasswordPresenter_Factory(userServiceProvider);
  }
}
