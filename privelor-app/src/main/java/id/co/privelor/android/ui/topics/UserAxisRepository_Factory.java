/*
 * Dagger factory that builds a new UserAxisRepository on each get call, taking the AppSettings
 * from its provider at that moment rather than at construction.
 */
package id.co.privelor.android.ui.topics;

import unnamed.AppSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserAxisRepository_Factory implements Factory<UserAxisRepository> {
  private final Provider<AppSettings> userStoreProvider;

  public UserAxisRepository_Factory(Provider<AppSettings> userStoreProvider) {
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public UserAxisRepository get() {
    return new UserAxisRepository(userStoreProvider.get());
  }

  /**
   * Static alternative to the constructor.
   */
  public static Factory<UserAxisRepository> create(Provider<AppSettings> userStoreProvider) {    return new UserAxisRepository_Factory(userStoreProvider);
  }
}
