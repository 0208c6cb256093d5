/*
 * Produces the AuthenticationService for injection: each get() asks retrofitProvider for a
 * Retrofit, passes it to the module's provideAuthenticationService and returns what the module
 * builds.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.service.AuthenticationService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the AuthenticationService implementation that Retrofit builds.
 */
public final class PrivelorApiModule_ProvideAuthenticationServiceFactory implements Factory<AuthenticationService> {
  private final PrivelorApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Null arguments are caught only when assertions are enabled; otherwise the first get() throws
   * NullPointerException on the missing object.
   */
  public PrivelorApiModule_ProvideAuthenticationServiceFactory(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationService get() {
    // A null result is refused below, so injection sites can rely on a non-null service.
    AuthenticationService provided = module.provideAuthenticationService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AuthenticationService> create(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModule_ProvideAuthenticationServiceFactory(module, retrofitProvider);
  }
}
