/*
 * Dagger members injector for ConditionalImageView. After the AppCompatImageView parent injector
 * runs, settings is filled from its provider on each injectMembers call. A null target throws
 * NullPointerException, and the constructor guards its arguments only with asserts.
 */
package id.co.privelor.android.ui.widget;

import android.support.v7.widget.AppCompatImageView;

import unnamed.AppSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConditionalImageView_MembersInjector implements MembersInjector<ConditionalImageView> {
  private final MembersInjector<AppCompatImageView> parentInjector;
  private final Provider<AppSettings> settingsProvider;

  public ConditionalImageView_MembersInjector(
      MembersInjector<AppCompatImageView> parentInjector,
      Provider<AppSettings> settingsProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(ConditionalImageView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.settings = settingsProvider.get();
  }

  public static MembersInjector<ConditionalImageView> create(
      MembersInjector<AppCompatImageView> parentInjector,
      Provider<AppSettings> settingsProvider) {
    return new ConditionalImageView_MembersInjector(parentInjector, settingsProvider);
  }
}
