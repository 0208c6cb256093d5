/*
 * Sets a ChangePasswordPresenter's userService from a cpg provider. The service is taken from the
 * provider at injection time, not when the injector is created.
 */
package id.co.privelor.android.ui.changepassword;

import id.co.privelor.android.data.kurioapi.service.UserService;

import unnamed.cgi;
import unnamed.cpg;

public final class ChangePasswordPresenter_MembersInjector implements cgi<ChangePasswordPresenter> {
  private final cpg<UserService> userServiceProvider;

  public ChangePasswordPresenter_MembersInjector(cpg<UserService> userServiceProvider) {  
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

  public static cgi<ChangePasswordPresenter> create(cpg<UserService> userServiceProvider) {  
      return new ChangePasswordPresenter_MembersInjector(userServiceProvider);
  }
}
