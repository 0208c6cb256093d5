/*
 * Hands the component a LoggingService. Each get() takes a Retrofit from its provider, lets
 * PrivelorApiModuleLogging.provideLoggingService build the service from it, and throws a
 * NullPointerException if that returns null.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.service.LoggingService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the LoggingService implementation that Retrofit builds.
 */
public final class PrivelorApiModuleLogging_ProvideLoggingServiceFactory implements Factory<LoggingService> {
  private final PrivelorApiModuleLogging module;
  private final Provider<Retrofit> retrofitProvider;

  public PrivelorApiModuleLogging_ProvideLoggingServiceFactory(PrivelorApiModuleLogging module, Provider<Retrofit> retrofitProvider) {
    // Checked only with assertions enabled. Otherwise a null module or provider surfaces as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoggingService get() {
    // The service uses whatever base URL that Retrofit carries. The logging module's own Retrofit
    // points at the production endpoint.
    LoggingService provided = module.provideLoggingService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoggingService> create(PrivelorApiModuleLogging module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModuleLogging_ProvideLoggingServiceFactory(module, retrofitProvider);
  }
}
