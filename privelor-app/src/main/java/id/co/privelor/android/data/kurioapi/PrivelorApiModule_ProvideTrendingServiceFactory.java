/*
 * Produces the TrendingService, an interface from the trending subpackage, by passing the Retrofit
 * from retrofitProvider to the module's provideTrendingService.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.trending.TrendingService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the TrendingService implementation that Retrofit builds.
 */
public final class PrivelorApiModule_ProvideTrendingServiceFactory implements Factory<TrendingService> {
  private final PrivelorApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Only enabled assertions stop a null argument here.
   */
  public PrivelorApiModule_ProvideTrendingServiceFactory(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call asks the provider for a Retrofit before the module builds the service; a null
   * service becomes a NullPointerException.
   */
  @Override
  public TrendingService get() {
    TrendingService provided = module.provideTrendingService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static alternative to the constructor, with the same arguments.
   */
  public static Factory<TrendingService> create(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModule_ProvideTrendingServiceFactory(module, retrofitProvider);
  }
}
