/*
 * Feeds the module's provideAxisService with the current Retrofit from retrofitProvider and
 * returns the resulting AxisService, with one module call per get().
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.service.AxisService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the AxisService implementation that Retrofit builds.
 */
public final class PrivelorApiModule_ProvideAxisServiceFactory implements Factory<AxisService> {
  /**
   * The module instance holding provideAxisService; all the work is delegated to it.
   */
  private final PrivelorApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public PrivelorApiModule_ProvideAxisServiceFactory(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Never returns null: a null from the module becomes a NullPointerException.
   */
  @Override
  public AxisService get() {
    AxisService provided = module.provideAxisService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equal to the constructor, taking the same module and Retrofit provider.
   */
  public static Factory<AxisService> create(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModule_ProvideAxisServiceFactory(module, retrofitProvider);
  }
}
