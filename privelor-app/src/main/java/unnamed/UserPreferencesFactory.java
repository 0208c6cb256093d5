package unnamed;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds UserPreferences from the Application supplied by its provider; the
 * static create method wraps a provider into a factory.
 */
public final class UserPreferencesFactory implements Factory<UserPreferences> {
  private final Provider<Application> applicationProvider;

  public UserPreferencesFactory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserPreferences get() {
    // Each get() returns a new instance, but all of them read the same MyPrefsFile through the
    // Application.
    return new UserPreferences(applicationProvider.get());
  }

  public static Factory<UserPreferences> create(Provider<Application> applicationProvider) {
    return new UserPreferencesFactory(applicationProvider);
  }
}
