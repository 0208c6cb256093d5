/*
 * Supplies FeedService objects by calling the module's provideFeedService with whatever Retrofit
 * retrofitProvider yields at the time of each get().
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.service.FeedService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the FeedService implementation that Retrofit builds.
 */
public final class PrivelorApiModule_ProvideFeedServiceFactory implements Factory<FeedService> {
  private final PrivelorApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Nulls are rejected here only if Java assertions are on.
   */
  public PrivelorApiModule_ProvideFeedServiceFactory(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * If retrofitProvider throws, the module is never called; a null FeedService is replaced by a
   * NullPointerException.
   */
  @Override
  public FeedService get() {
    FeedService provided = module.provideFeedService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory that forwards both arguments to the constructor.
   */
  public static Factory<FeedService> create(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModule_ProvideFeedServiceFactory(module, retrofitProvider);
  }
}
