/*
 * Fills ProvideEmailPresenter's userService, analytics and accountHelper fields from three
 * providers, taking a fresh value from each on every injectMembers call. Unlike the activity's
 * injector, there is no base injector step. The constructor asserts each provider is non-null,
 * which is checked only when assertions are enabled, and create is a static shorthand for it. A
 * null instance gets a NullPointerException before any field is set.
 */
package id.co.privelor.android.ui.provideemail;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.service.UserService;

import unnamed.GoogleAnalyticsLogger;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProvideEmailPresenter_MembersInjector implements MembersInjector<ProvideEmailPresenter> {
  private final Provider<UserService> userServiceProvider;
  private final Provider<GoogleAnalyticsLogger> analyticsProvider;
  private final Provider<AccountHelper> accountHelperProvider;

  public ProvideEmailPresenter_MembersInjector(Provider<UserService> userServiceProvider, Provider<GoogleAnalyticsLogger> analyticsProvider, Provider<AccountHelper> accountHelperProvider) {  
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override 
  public void injectMembers(ProvideEmailPresenter instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are package-private on the presenter, which lets this class in the same package
    // assign them directly.
    instance.userService = userServiceProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.accountHelper = accountHelperProvider.get();
  }

  public static MembersInjector<ProvideEmailPresenter> create(Provider<UserService> userServiceProvider, Provider<GoogleAnalyticsLogger> analyticsProvider, Provider<AccountHelper> accountHelperProvider) {  
    return new ProvideEmailPresenter_MembersInjector(userServiceProvider, analyticsProvider, accountHelperProvider);  
  }
}
