/*
 * Returns a DeviceService for injection by handing the Retrofit that retrofitProvider currently
 * supplies to the module's provideDeviceService.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.service.DeviceService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the DeviceService implementation that Retrofit builds.
 */
public final class PrivelorApiModule_ProvideDeviceServiceFactory implements Factory<DeviceService> {
  private final PrivelorApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * The asserts guard against null only under enabled Java assertions.
   */
  public PrivelorApiModule_ProvideDeviceServiceFactory(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The provider is asked before the module, so a failure in building Retrofit surfaces here
   * before provideDeviceService runs; a null service ends in NullPointerException.
   */
  @Override
  public DeviceService get() {
    DeviceService provided = module.provideDeviceService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeviceService> create(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModule_ProvideDeviceServiceFactory(module, retrofitProvider);
  }
}
