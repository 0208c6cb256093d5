/*
 * Sets a ChangePasswordPresenter's userService from a cpg provider. The service is taken from the
 * provider at injection time, not when the injector is created.
 */
package id.co.privelor.android.ui.changepassword;

import id.co.privelor.android.data.kurioapi.service.UserService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangePasswordPresenter_MembersInjector implements MembersInjector<ChangePasswordPresenter> {
  private final Provider<UserService> userServiceProvider;

  public ChangePasswordPresenter_MembersInjector(Provider<UserService> userServiceProvider) {  
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public void injectMembers(ChangePasswordPresenter instance) {
    // A null instance raises a NullPointerException with a message, rather than failing on the
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceProvider.get();
  }

  public static MembersInjector<ChangePasswordPresenter> create(Provider<UserService> userServiceProvider) {  
      return new ChangePasswordPresenter_MembersInjector(userServiceProvider);
  }
}
