/*
 * Turns the PlayModePreferences the provider returns into an Endpoint through the module's
 * provideEndpoint; the Retrofit factory in this package takes its endpoint from a provider of this
 * type.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import javax.inject.Provider;
import unnamed.PlayModePreferences;

/**
 * Supplies the API server chosen in the play mode preferences, read again on every get().
 */
public final class PrivelorApiModule_ProvideEndpointFactory implements Factory<Endpoint> {
  private final PrivelorApiModule module;
  private final Provider<PlayModePreferences> playModePreferencesProvider;

  public PrivelorApiModule_ProvideEndpointFactory(PrivelorApiModule module, Provider<PlayModePreferences> playModePreferencesProvider) {
    assert module != null;
    this.module = module;
    assert playModePreferencesProvider != null;
    this.playModePreferencesProvider = playModePreferencesProvider;
  }

  /**
   * A null Endpoint from the module is refused with NullPointerException, so a missing server is
   * never handed on from here.
   */
  @Override
  public Endpoint get() {
    Endpoint provided = module.provideEndpoint(playModePreferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static counterpart of the constructor with the same two arguments.
   */
  public static Factory<Endpoint> create(PrivelorApiModule module, Provider<PlayModePreferences> playModePreferencesProvider) {
    return new PrivelorApiModule_ProvideEndpointFactory(module, playModePreferencesProvider);
  }
}
