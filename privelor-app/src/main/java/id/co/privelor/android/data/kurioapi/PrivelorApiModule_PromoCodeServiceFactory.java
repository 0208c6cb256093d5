/*
 * Hands the component a PromoCodeService. Each get() takes a Retrofit from its provider and passes
 * it to PrivelorApiModule.promoCodeService, which lets Retrofit generate the interface.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.service.PromoCodeService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the PromoCodeService implementation that Retrofit builds.
 */
public final class PrivelorApiModule_PromoCodeServiceFactory implements Factory<PromoCodeService> {
  private final PrivelorApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public PrivelorApiModule_PromoCodeServiceFactory(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PromoCodeService get() {
    // A null from the module throws below, so a caller of get() never receives null.
    PromoCodeService provided = module.promoCodeService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Only stores the module and provider; no Retrofit is requested until get() runs.
   */
  public static Factory<PromoCodeService> create(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModule_PromoCodeServiceFactory(module, retrofitProvider);
  }
}
