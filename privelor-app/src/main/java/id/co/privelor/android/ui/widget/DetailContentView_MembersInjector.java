/*
 * Fills the displaySettings field of a DetailContentView. injectMembers first runs the injector
 * for the LinearLayout parent type, then takes an AppSettings from the provider. create is a
 * static factory that builds the injector from the same two arguments.
 */
package id.co.privelor.android.ui.widget;

import android.widget.LinearLayout;

import unnamed.AppSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DetailContentView_MembersInjector implements MembersInjector<DetailContentView> {
  private final MembersInjector<LinearLayout> parentMembersInjector;
  private final Provider<AppSettings> settingsProvider;

  public DetailContentView_MembersInjector(
      MembersInjector<LinearLayout> parentMembersInjector,
      Provider<AppSettings> settingsProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument shows up later
    // as a NullPointerException in injectMembers.
    assert parentMembersInjector != null;
    this.parentMembersInjector = parentMembersInjector;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(DetailContentView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentMembersInjector.injectMembers(instance);
    // get() runs on each injection, so whether views share one AppSettings depends on the
    // provider.
    instance.displaySettings = settingsProvider.get();
  }

  public static MembersInjector<DetailContentView> create(
      MembersInjector<LinearLayout> parentMembersInjector,
      Provider<AppSettings> settingsProvider) {
    return new DetailContentView_MembersInjector(parentMembersInjector, settingsProvider);
  }
}
