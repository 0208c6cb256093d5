/*
 * Yields the SearchService that the module's provideSearchService creates from the Retrofit that
 * retrofitProvider hands out at each get().
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.service.SearchService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the SearchService implementation that Retrofit builds.
 */
public final class PrivelorApiModule_ProvideSearchServiceFactory implements Factory<SearchService> {
  private final PrivelorApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Argument checks are asserts, active only when Java assertions are enabled.
   */
  public PrivelorApiModule_ProvideSearchServiceFactory(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * No caching: the provider and the module are called on every request for a SearchService, and a
   * null result throws NullPointerException.
   */
  @Override
  public SearchService get() {
    SearchService provided = module.provideSearchService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<SearchService> create(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModule_ProvideSearchServiceFactory(module, retrofitProvider);
  }
}
