/*
 * Keeps the three collaborators given at creation and applies them to an App in a fixed order on
 * every injectMembers call.
 */
package unnamed;

import android.app.Application;

import id.co.privelor.android.App;
import dagger.MembersInjector;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * The members injector of {@link App}: runs the Application injection first, then sets the
 * initializer and the API client.
 */
public final class AppModule_AppInjectorFactory implements MembersInjector<App> {
  private final MembersInjector<Application> supertypeInjector;
  private final Provider<Initializer> initializerProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_AppInjectorFactory(MembersInjector<Application> supertypeInjector, Provider<Initializer> initializerProvider, Provider<OkHttpClient> okHttpClientProvider) {
    // These asserts check only when Java assertions are enabled; with assertions off, a null
    // argument is stored as it is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert initializerProvider != null;
    this.initializerProvider = initializerProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public void injectMembers(App instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls the providers' get again. When the initializer provider is
    // InitializerFactory, every injected App therefore receives a new TimberInitializer from
    // AppModule.
    supertypeInjector.injectMembers(instance);
    instance.initializer = initializerProvider.get();
    instance.okHttpClient = okHttpClientProvider.get();
  }

  public static MembersInjector<App> create(MembersInjector<Application> supertypeInjector, Provider<Initializer> initializerProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_AppInjectorFactory(supertypeInjector, initializerProvider, okHttpClientProvider);
  }
}
