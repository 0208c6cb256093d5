/*
 * Returns the VideoService that the module's provideVideoService makes from the Retrofit that
 * retrofitProvider gives at the time of each get().
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.service.VideoService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the VideoService implementation that Retrofit builds.
 */
public final class PrivelorApiModule_ProvideVideoServiceFactory implements Factory<VideoService> {
  private final PrivelorApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Without enabled assertions, null arguments are stored and only fail once get() runs.
   */
  public PrivelorApiModule_ProvideVideoServiceFactory(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * No instance is kept here; each call reaches the provider and the module, and a null service
   * turns into NullPointerException.
   */
  @Override
  public VideoService get() {
    VideoService provided = module.provideVideoService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VideoService> create(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModule_ProvideVideoServiceFactory(module, retrofitProvider);
  }
}
