/*
 * Fills the activity's injected fields. injectMembers runs the base class injector first, then
 * takes a settings object and an event tracker from their providers and stores each in the
 * activity.
 */
package id.co.privelor.android.ui.mykurio;

import id.co.privelor.android.ui.BaseActivity;

import dagger.MembersInjector;
import unnamed.EventTracker;
import unnamed.AppSettings;
import javax.inject.Provider;

public final class EditMyPrivelorActivity_MembersInjector implements MembersInjector<EditMyPrivelorActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<AppSettings> userSettingsProvider;
  private final Provider<EventTracker> trackerProvider;

  public EditMyPrivelorActivity_MembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<AppSettings> userSettingsProvider,
      Provider<EventTracker> trackerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // throws when get is called in injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(EditMyPrivelorActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before this class's own fields.
    baseMembersInjector.injectMembers(instance);
    instance.userSettings = userSettingsProvider.get();
    instance.tracker = trackerProvider.get();
  }

  /**
   * Static factory that returns the same object the constructor would.
   */
  public static MembersInjector<EditMyPrivelorActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<AppSettings> userSettingsProvider,
      Provider<EventTracker> trackerProvider) {
    return new EditMyPrivelorActivity_MembersInjector(
        baseMembersInjector, userSettingsProvider, trackerProvider);
  }
}
