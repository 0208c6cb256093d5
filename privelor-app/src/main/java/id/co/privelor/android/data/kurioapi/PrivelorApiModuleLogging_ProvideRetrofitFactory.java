/*
 * Hands the component the Retrofit used for log uploads. Each get() fetches an OkHttpClient and a
 * Converter.Factory from their providers and passes both to
 * PrivelorApiModuleLogging.provideRetrofit, whose base URL is Endpoint.PRODUCTION's whatever the
 * play mode.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Supplies a new Retrofit for the log upload server on every get().
 */
public final class PrivelorApiModuleLogging_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final PrivelorApiModuleLogging module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Converter.Factory> converterFactoryProvider;

  public PrivelorApiModuleLogging_ProvideRetrofitFactory(PrivelorApiModuleLogging module, Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> converterFactoryProvider) {
    // Checked only with assertions enabled. Otherwise a null argument fails on the first get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert converterFactoryProvider != null;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the client provider is asked before the converter
    // provider. A null from the module stops here instead of reaching LoggingService creation.
    Retrofit provided = module.provideRetrofit(okHttpClientProvider.get(), converterFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Retrofit> create(PrivelorApiModuleLogging module, Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> converterFactoryProvider) {
    return new PrivelorApiModuleLogging_ProvideRetrofitFactory(module, okHttpClientProvider, converterFactoryProvider);
  }
}
