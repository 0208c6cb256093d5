/*
 * Assembles the HTTP client for injection by fetching an AccountHelper, a Cache and an
 * HttpLoggingInterceptor from their providers and passing them to the module's
 * provideOkHttpClient; the Retrofit factory in this package takes its client from a provider of
 * this type.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.account.AccountHelper;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies a new API client on every get(), signed with the account's token and sharing the one cache.
 */
public final class PrivelorApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final PrivelorApiModule module;
  /**
   * Asked once per get(), like the other two providers.
   */
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<Cache> cacheProvider;
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public PrivelorApiModule_ProvideOkHttpClientFactory(PrivelorApiModule module, Provider<AccountHelper> accountHelperProvider, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    assert module != null;
    this.module = module;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert loggingInterceptorProvider != null;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  /**
   * Java evaluates the three provider calls left to right: the account helper is fetched first,
   * then the cache, then the interceptor. If one throws, the later ones are not asked and the
   * module is not called. A null client raises NullPointerException.
   */
  @Override
  public OkHttpClient get() {
    OkHttpClient provided = module.provideOkHttpClient(accountHelperProvider.get(), cacheProvider.get(), loggingInterceptorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(PrivelorApiModule module, Provider<AccountHelper> accountHelperProvider, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new PrivelorApiModule_ProvideOkHttpClientFactory(module, accountHelperProvider, cacheProvider, loggingInterceptorProvider);
  }
}
