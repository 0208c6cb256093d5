/*
 * Asks the module's provideHttpLoggingInterceptor for the interceptor that the OkHttpClient
 * factory in this package takes as its third dependency.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies a new request logging interceptor on every get().
 */
public final class PrivelorApiModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final PrivelorApiModule module;

  public PrivelorApiModule_ProvideHttpLoggingInterceptorFactory(PrivelorApiModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * No argument is passed to the module; a null interceptor becomes a NullPointerException instead
   * of reaching the client.
   */
  @Override
  public HttpLoggingInterceptor get() {
    HttpLoggingInterceptor provided = module.provideHttpLoggingInterceptor();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static wrapper around the constructor.
   */
  public static Factory<HttpLoggingInterceptor> create(PrivelorApiModule module) {
    return new PrivelorApiModule_ProvideHttpLoggingInterceptorFactory(module);
  }
}
