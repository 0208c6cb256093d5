/*
 * Dagger members injector for GcmIntentService. It runs the IntentService base injector, then sets
 * accountHelper and appSettings from their providers.
 */
package unnamed;

import android.app.IntentService;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.gcm.GcmIntentService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class GcmIntentServiceInjector implements MembersInjector<GcmIntentService> {
  public GcmIntentServiceInjector(MembersInjector<IntentService> baseInjector, Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> appSettingsProvider) {
    // The asserts are active only with assertions on. Otherwise a null provider surfaces later as
    // NullPointerException during injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public void injectMembers(GcmIntentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base type's fields are injected first, then this service's two fields.
    baseInjector.injectMembers(instance);
    // Each injection calls get again, so sharing between services depends on provider scope.
    instance.accountHelper = accountHelperProvider.get();
    instance.appSettings = appSettingsProvider.get();
  }

  private final MembersInjector<IntentService> baseInjector;
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<AppSettings> appSettingsProvider;

  /**
   * Static factory that returns the injector under its MembersInjector interface.
   */
  public static MembersInjector<GcmIntentService> create(MembersInjector<IntentService> baseInjector, Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> appSettingsProvider) {
    return new GcmIntentServiceInjector(baseInjector, accountHelperProvider, appSettingsProvider);
  }
}
