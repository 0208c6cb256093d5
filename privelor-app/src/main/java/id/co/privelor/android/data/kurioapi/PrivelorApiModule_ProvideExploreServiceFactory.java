/*
 * Builds the ExploreService by handing the module's provideExploreService the Retrofit that
 * retrofitProvider returns when get() runs.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.service.ExploreService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the ExploreService implementation that Retrofit builds.
 */
public final class PrivelorApiModule_ProvideExploreServiceFactory implements Factory<ExploreService> {
  /**
   * Module and provider are fixed at construction and never replaced.
   */
  private final PrivelorApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public PrivelorApiModule_ProvideExploreServiceFactory(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * No result is cached here: each call reaches both the provider and the module, and a null from
   * the module ends in NullPointerException.
   */
  @Override
  public ExploreService get() {
    ExploreService provided = module.provideExploreService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<ExploreService> create(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModule_ProvideExploreServiceFactory(module, retrofitProvider);
  }
}
