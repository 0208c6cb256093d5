/*
 * Passes the Application from applicationProvider to the module's provideCache and returns the
 * okhttp Cache it builds; the module decides the directory and size.
 */
package id.co.privelor.android.data.kurioapi;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.Cache;

/**
 * Supplies the HTTP response cache in the application's cache directory.
 */
public final class PrivelorApiModule_ProvideCacheFactory implements Factory<Cache> {
  private final PrivelorApiModule module;
  private final Provider<Application> applicationProvider;

  public PrivelorApiModule_ProvideCacheFactory(PrivelorApiModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call asks the module again, so whether the same Cache comes back depends on the module
   * and on how this factory is scoped.
   */
  @Override
  public Cache get() {
    Cache provided = module.provideCache(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Cache> create(PrivelorApiModule module, Provider<Application> applicationProvider) {
    return new PrivelorApiModule_ProvideCacheFactory(module, applicationProvider);
  }
}
