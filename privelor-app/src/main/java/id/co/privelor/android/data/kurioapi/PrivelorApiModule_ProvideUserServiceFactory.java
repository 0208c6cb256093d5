/*
 * Hands out the UserService that the module's provideUserService builds from the Retrofit that
 * retrofitProvider returns when get() runs.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.service.UserService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the UserService implementation that Retrofit builds.
 */
public final class PrivelorApiModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final PrivelorApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Stores both references as given; the asserts check them only with assertions enabled.
   */
  public PrivelorApiModule_ProvideUserServiceFactory(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Both the provider and the module are consulted on every call, and a null UserService is
   * refused with NullPointerException.
   */
  @Override
  public UserService get() {
    UserService provided = module.provideUserService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Forwards to the constructor.
   */
  public static Factory<UserService> create(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModule_ProvideUserServiceFactory(module, retrofitProvider);
  }
}
