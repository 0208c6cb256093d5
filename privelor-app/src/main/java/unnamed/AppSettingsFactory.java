/*
 * Dagger factory that creates AppSettings from the Application its provider supplies; the static
 * create method wraps a provider into a factory.
 */
package unnamed;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppSettingsFactory implements Factory<AppSettings> {
  private final Provider<Application> applicationProvider;

  public AppSettingsFactory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppSettings get() {
    // Each get() builds a new AppSettings; all of them share the same named preferences file
    // through the Application.
    return new AppSettings(applicationProvider.get());
  }

  public static Factory<AppSettings> create(Provider<Application> applicationProvider) {
    return new AppSettingsFactory(applicationProvider);
  }
}
