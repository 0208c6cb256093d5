/*
 * Dagger members injector for LocationReporter that sets its prefs and userService fields from two
 * providers. It takes no base injector and fills only these two fields.
 */
package unnamed;

import dagger.MembersInjector;

import id.co.privelor.android.data.kurioapi.service.UserService;

import javax.inject.Provider;

public final class LocationReporterInjector implements MembersInjector<LocationReporter> {
  private final Provider<AppSettings> prefsProvider;
  private final Provider<UserService> userServiceProvider;

  public LocationReporterInjector(
      Provider<AppSettings> prefsProvider, Provider<UserService> userServiceProvider) {
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public void injectMembers(LocationReporter instance) {
    // A null instance fails fast with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
    instance.userService = userServiceProvider.get();
  }

  public static MembersInjector<LocationReporter> create(
      Provider<AppSettings> prefsProvider, Provider<UserService> userServiceProvider) {
    return new LocationReporterInjector(prefsProvider, userServiceProvider);
  }
}
