/*
 * Produces the InAppService by passing the Retrofit from retrofitProvider into the module's
 * provideInAppService each time get() is called.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.service.InAppService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the InAppService implementation that Retrofit builds.
 */
public final class PrivelorApiModule_ProvideInAppServiceFactory implements Factory<InAppService> {
  private final PrivelorApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * With assertions off, a null module or provider is accepted here and first fails inside get().
   */
  public PrivelorApiModule_ProvideInAppServiceFactory(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Provider first, then module: the Retrofit is obtained before provideInAppService runs, and a
   * null service is turned into NullPointerException.
   */
  @Override
  public InAppService get() {
    InAppService provided = module.provideInAppService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InAppService> create(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModule_ProvideInAppServiceFactory(module, retrofitProvider);
  }
}
