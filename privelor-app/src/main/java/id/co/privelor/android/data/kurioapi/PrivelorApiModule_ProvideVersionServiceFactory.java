/*
 * Supplies a VersionService by passing the current Retrofit from retrofitProvider to the module's
 * provideVersionService.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.service.VersionService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the VersionService implementation that Retrofit builds.
 */
public final class PrivelorApiModule_ProvideVersionServiceFactory implements Factory<VersionService> {
  /**
   * Module whose provideVersionService does the actual building.
   */
  private final PrivelorApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * A null argument passes unless Java assertions are on, and then fails at the first get().
   */
  public PrivelorApiModule_ProvideVersionServiceFactory(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The provider is asked first, so errors in building Retrofit escape before the module runs; a
   * null VersionService raises NullPointerException.
   */
  @Override
  public VersionService get() {
    VersionService provided = module.provideVersionService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VersionService> create(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModule_ProvideVersionServiceFactory(module, retrofitProvider);
  }
}
