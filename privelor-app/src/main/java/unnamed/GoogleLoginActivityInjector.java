/*
 * Dagger members injector for GoogleLoginActivity. It runs the BaseActivity injector on the
 * instance, then sets the accountHelper field from its provider. create is a static factory that
 * wraps the constructor.
 */
package unnamed;

import dagger.MembersInjector;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.thirdparty.GoogleLoginActivity;
import id.co.privelor.android.ui.BaseActivity;

import javax.inject.Provider;

public final class GoogleLoginActivityInjector implements MembersInjector<GoogleLoginActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<AccountHelper> accountHelperProvider;

  public GoogleLoginActivityInjector(
      MembersInjector<BaseActivity> baseInjector, Provider<AccountHelper> accountHelperProvider) {
    // Asserts check only when the JVM enables assertions; otherwise a null provider is noticed at
    // injection time.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override
  public void injectMembers(GoogleLoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are injected before the subclass field. Provider.get is called on every
    // injection, so whether activities share one AccountHelper depends on the provider.
    baseInjector.injectMembers(instance);
    instance.accountHelper = accountHelperProvider.get();
  }

  public static MembersInjector<GoogleLoginActivity> create(
      MembersInjector<BaseActivity> baseInjector, Provider<AccountHelper> accountHelperProvider) {
    return new GoogleLoginActivityInjector(baseInjector, accountHelperProvider);
  }
}
