/*
 * Builds the Retrofit type that each service factory in this package takes, from an OkHttpClient,
 * an Endpoint and a Converter.Factory that it fetches from their providers and passes to the
 * module's provideRetrofit.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Supplies a new Retrofit for the chosen API server on every get().
 */
public final class PrivelorApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  /**
   * Delegates the build; this class adds only the provider lookups and the null check.
   */
  private final PrivelorApiModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Endpoint> endpointProvider;
  private final Provider<Converter.Factory> converterFactoryProvider;

  public PrivelorApiModule_ProvideRetrofitFactory(PrivelorApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Endpoint> endpointProvider, Provider<Converter.Factory> converterFactoryProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert converterFactoryProvider != null;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  /**
   * Arguments are evaluated left to right: client, then endpoint, then converter factory, so each
   * get() uses the client and endpoint as the providers return them at that time. A null Retrofit
   * is refused with NullPointerException.
   */
  @Override
  public Retrofit get() {
    Retrofit provided = module.provideRetrofit(okHttpClientProvider.get(), endpointProvider.get(), converterFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Retrofit> create(PrivelorApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Endpoint> endpointProvider, Provider<Converter.Factory> converterFactoryProvider) {
    return new PrivelorApiModule_ProvideRetrofitFactory(module, okHttpClientProvider, endpointProvider, converterFactoryProvider);
  }
}
