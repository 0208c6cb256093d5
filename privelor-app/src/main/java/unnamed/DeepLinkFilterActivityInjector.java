/*
 * Dagger members injector for DeepLinkFilterActivity. injectMembers first runs the BaseActivity
 * injector, then fills accountHelper, appSettings and analyticsLogger from their providers.
 * Instances come from create or the constructor, and the providers are held for the injector's
 * lifetime.
 */
package unnamed;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.inappdeeplink.DeepLinkFilterActivity;
import id.co.privelor.android.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeepLinkFilterActivityInjector implements MembersInjector<DeepLinkFilterActivity> {
  public DeepLinkFilterActivityInjector(MembersInjector<BaseActivity> baseInjector, Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> appSettingsProvider, Provider<LogSender> analyticsLoggerProvider) {
    // These asserts run only when assertions are enabled. With them off, a null provider is stored
    // and fails as NullPointerException inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public void injectMembers(DeepLinkFilterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own fields, so a base field that is also
    // assigned here keeps the later value.
    baseInjector.injectMembers(instance);
    // The providers are asked on every injection. Whether each activity gets a new or shared
    // object depends on the provider's scope.
    instance.accountHelper = accountHelperProvider.get();
    instance.appSettings = appSettingsProvider.get();
    instance.analyticsLogger = analyticsLoggerProvider.get();
  }

  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<AppSettings> appSettingsProvider;
  private final Provider<LogSender> analyticsLoggerProvider;

  /**
   * Static factory that returns the injector under its MembersInjector interface.
   */
  public static MembersInjector<DeepLinkFilterActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<AccountHelper> accountHelperProvider, Provider<AppSettings> appSettingsProvider, Provider<LogSender> analyticsLoggerProvider) {
    return new DeepLinkFilterActivityInjector(baseInjector, accountHelperProvider, appSettingsProvider, analyticsLoggerProvider);
  }
}
