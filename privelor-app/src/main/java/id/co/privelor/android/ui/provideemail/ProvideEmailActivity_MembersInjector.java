/*
 * Fills ProvideEmailActivity's injectable fields. injectMembers first runs the BaseActivity
 * injector on the instance, then sets analytics and accountHelper, taking a value from each
 * provider on every call. The constructor stores the three collaborators and asserts each is
 * non-null, which is checked only when assertions are enabled. create is a static shorthand for
 * the constructor. A null instance is rejected with NullPointerException before any field is
 * touched.
 */
package id.co.privelor.android.ui.provideemail;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.ui.BaseActivity;

import unnamed.GoogleAnalyticsLogger;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProvideEmailActivity_MembersInjector implements MembersInjector<ProvideEmailActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<GoogleAnalyticsLogger> analyticsProvider;
  private final Provider<AccountHelper> accountHelperProvider;

  public ProvideEmailActivity_MembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<GoogleAnalyticsLogger> analyticsProvider, Provider<AccountHelper> accountHelperProvider) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override 
  public void injectMembers(ProvideEmailActivity instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this class's own fields, so inherited state is in
    // place first.
    baseMembersInjector.injectMembers(instance);
    instance.analytics = analyticsProvider.get();
    instance.accountHelper = accountHelperProvider.get();
  }

  public static MembersInjector<ProvideEmailActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<GoogleAnalyticsLogger> analyticsProvider, Provider<AccountHelper> accountHelperProvider) {  
    return new ProvideEmailActivity_MembersInjector(baseMembersInjector, analyticsProvider, accountHelperProvider);  
  }
}
