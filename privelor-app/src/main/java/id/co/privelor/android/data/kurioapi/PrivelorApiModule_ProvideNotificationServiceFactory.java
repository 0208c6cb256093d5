/*
 * Returns NotificationService objects for injection, each built by the module's
 * provideNotificationService from the Retrofit that retrofitProvider supplies when get() runs.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.service.NotificationService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the NotificationService implementation that Retrofit builds.
 */
public final class PrivelorApiModule_ProvideNotificationServiceFactory implements Factory<NotificationService> {
  /**
   * The module does the building; this class only forwards to it.
   */
  private final PrivelorApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public PrivelorApiModule_ProvideNotificationServiceFactory(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Every call asks the provider and the module afresh, and a null from the module ends in
   * NullPointerException, so injected fields never hold null.
   */
  @Override
  public NotificationService get() {
    NotificationService provided = module.provideNotificationService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationService> create(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModule_ProvideNotificationServiceFactory(module, retrofitProvider);
  }
}
