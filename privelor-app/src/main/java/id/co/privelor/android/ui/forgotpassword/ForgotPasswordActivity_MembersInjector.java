/*
 * Fills the activity's injected fields. injectMembers first runs the BaseActivity injector so
 * inherited fields are set, then takes a value from the presenter provider for the presenter
 * field. create is a static shortcut to the constructor.
 */
package id.co.privelor.android.ui.forgotpassword;

import id.co.privelor.android.ui.BaseActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ForgotPasswordPresenter> presenterProvider;

  public ForgotPasswordActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<ForgotPasswordPresenter> presenterProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {  
    // A null instance is rejected here instead of failing later inside an injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are injected before the subclass field.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ForgotPasswordActivity> create(MembersInjector<BaseActivity> baseInjector,
      Provider<ForgotPasswordPresenter> presenterProvider) {  
    return new ForgotPasswordActivity_MembersInjector(baseInjector, presenterProvider);
  }
}
