/*
 * Dagger members injector for CoachMarkView. On each call it runs the FrameLayout injector first
 * and then sets settings from the provider, so the provider decides whether every view gets a
 * fresh or a shared AppSettings.
 */
package id.co.privelor.android.ui.coachmark.view;

import android.widget.FrameLayout;

import unnamed.AppSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the settings field of CoachMarkView after any FrameLayout members.
 */
public final class CoachMarkView_MembersInjector implements MembersInjector<CoachMarkView> {
  private final MembersInjector<FrameLayout> parentInjector;
  private final Provider<AppSettings> settingsProvider;

  public CoachMarkView_MembersInjector(MembersInjector<FrameLayout> parentInjector, Provider<AppSettings> settingsProvider) {
    // These asserts run only when assertions are enabled; otherwise a null is stored and only
    // shows up when injectMembers uses it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(CoachMarkView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.settings = settingsProvider.get();
  }

  public static MembersInjector<CoachMarkView> create(MembersInjector<FrameLayout> parentInjector, Provider<AppSettings> settingsProvider) {
      return new CoachMarkView_MembersInjector(parentInjector, settingsProvider);
  }
}
