/*
 * Dagger members injector that fills BaseContentActivity's three fields from providers, after
 * first letting the BaseActivity injector fill the superclass members. Each injectMembers call
 * asks every provider again, so whether instances are shared depends on the providers' scopes.
 * create only wraps the constructor.
 */
package id.co.privelor.android.ui;

import id.co.privelor.android.data.account.AccountHelper;

import dagger.MembersInjector;
import unnamed.GoogleAnalyticsLogger;
import unnamed.AppSettings;
import javax.inject.Provider;

public final class BaseContentActivity_MembersInjector implements MembersInjector<BaseContentActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<AppSettings> accountPreferencesProvider;
  private final Provider<GoogleAnalyticsLogger> analyticManagerProvider;

  public BaseContentActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> accountPreferencesProvider, Provider<GoogleAnalyticsLogger> analyticManagerProvider) {  
    // The asserts check only when Java assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert accountPreferencesProvider != null;
    this.accountPreferencesProvider = accountPreferencesProvider;
    assert analyticManagerProvider != null;
    this.analyticManagerProvider = analyticManagerProvider;
  }

  @Override
  public void injectMembers(BaseContentActivity instance) {
    if (instance == null) {
      // A null target is rejected up front rather than failing on the first field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so fields are filled from the base class down to the
    // subclass.
    baseInjector.injectMembers(instance);
    instance.accountHelper = accountHelperProvider.get();
    instance.accountPreferences = accountPreferencesProvider.get();
    instance.analyticManager = analyticManagerProvider.get();
  }

  public static MembersInjector<BaseContentActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> accountPreferencesProvider, Provider<GoogleAnalyticsLogger> analyticManagerProvider) {  
      return new BaseContentActivity_MembersInjector(baseInjector, accountHelperProvider, accountPreferencesProvider, analyticManagerProvider);
  }
}
