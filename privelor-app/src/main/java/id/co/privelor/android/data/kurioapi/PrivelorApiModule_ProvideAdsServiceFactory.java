/*
 * Hands the component an AdsService. Each get() takes a Retrofit from its provider and passes it
 * to PrivelorApiModule.provideAdsService, which lets Retrofit generate the interface.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.service.AdsService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the AdsService implementation that Retrofit builds.
 */
public final class PrivelorApiModule_ProvideAdsServiceFactory implements Factory<AdsService> {
  private final PrivelorApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public PrivelorApiModule_ProvideAdsServiceFactory(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    // Checked only with assertions enabled. Without them, a null module or provider fails on the
    // first get() instead.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdsService get() {
    AdsService provided = module.provideAdsService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Only stores the arguments; nothing is fetched from the provider until get() runs.
   */
  public static Factory<AdsService> create(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModule_ProvideAdsServiceFactory(module, retrofitProvider);
  }
}
