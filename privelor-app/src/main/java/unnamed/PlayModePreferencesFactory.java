/*
 * Dagger factory that builds a PlayModePreferences from the provided Context.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayModePreferencesFactory implements Factory<PlayModePreferences> {
  private final Provider<Context> contextProvider;

  public PlayModePreferencesFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new instance on every call, with no caching in this class.
   */
  @Override
  public PlayModePreferences get() {
    return new PlayModePreferences(contextProvider.get());
  }

  public static Factory<PlayModePreferences> create(Provider<Context> contextProvider) {
    return new PlayModePreferencesFactory(contextProvider);
  }
}
