/*
 * Dagger members injector for GcmRegisterService. It runs the IntentService base injector, then
 * assigns deviceService and appSettings from their providers.
 */
package unnamed;

import android.app.IntentService;

import id.co.privelor.android.data.kurioapi.service.DeviceService;
import id.co.privelor.android.gcm.GcmRegisterService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class GcmRegisterServiceInjector implements MembersInjector<GcmRegisterService> {
  public GcmRegisterServiceInjector(MembersInjector<IntentService> baseInjector, Provider<DeviceService> deviceServiceProvider, Provider<AppSettings> appSettingsProvider) {
    // The asserts are checked only when assertions are enabled. With them off, a null provider is
    // stored and fails inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert deviceServiceProvider != null;
    this.deviceServiceProvider = deviceServiceProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public void injectMembers(GcmRegisterService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection happens first, so this service's own fields are set last.
    baseInjector.injectMembers(instance);
    // The providers are queried on every injection, and provider scope decides whether objects are
    // shared.
    instance.deviceService = deviceServiceProvider.get();
    instance.appSettings = appSettingsProvider.get();
  }

  private final MembersInjector<IntentService> baseInjector;
  private final Provider<DeviceService> deviceServiceProvider;
  private final Provider<AppSettings> appSettingsProvider;

  /**
   * Static factory that returns the injector as a MembersInjector.
   */
  public static MembersInjector<GcmRegisterService> create(MembersInjector<IntentService> baseInjector, Provider<DeviceService> deviceServiceProvider, Provider<AppSettings> appSettingsProvider) {
    return new GcmRegisterServiceInjector(baseInjector, deviceServiceProvider, appSettingsProvider);
  }
}
