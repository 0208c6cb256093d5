/*
 * Dagger injector for FilmStripGroupLayout that first delegates to the HorizontalScrollView
 * injector and then assigns preferences from its provider.
 */
package id.co.privelor.android.ui.widget;

import android.widget.HorizontalScrollView;

import unnamed.AppSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FilmStripGroupLayout_MembersInjector implements MembersInjector<FilmStripGroupLayout> {
  private final MembersInjector<HorizontalScrollView> superInjector;
  private final Provider<AppSettings> preferencesProvider;

  /**
   * The asserts reject null arguments only when the JVM runs with assertions enabled. Otherwise a
   * null argument surfaces later as a NullPointerException in injectMembers.
   */
  public FilmStripGroupLayout_MembersInjector(MembersInjector<HorizontalScrollView> superInjector, Provider<AppSettings> preferencesProvider) {  
    assert superInjector != null;
    this.superInjector = superInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(FilmStripGroupLayout instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own field.
    superInjector.injectMembers(instance);
    instance.preferences = preferencesProvider.get();
  }

  public static MembersInjector<FilmStripGroupLayout> create(MembersInjector<HorizontalScrollView> superInjector, Provider<AppSettings> preferencesProvider) {  
      return new FilmStripGroupLayout_MembersInjector(superInjector, preferencesProvider);
  }
}
