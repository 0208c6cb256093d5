/*
 * Dagger injector for FontPopupWindow. It runs the PopupWindow injector first, then fills
 * preferences and tracker from their providers in that order, querying both providers again on
 * each injectMembers call.
 */
package id.co.privelor.android.ui.widget;

import android.widget.PopupWindow;

import unnamed.AppSettings;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FontPopupWindow_MembersInjector implements MembersInjector<FontPopupWindow> {
  private final MembersInjector<PopupWindow> superInjector;
  private final Provider<AppSettings> preferencesProvider;
  private final Provider<LogSender> trackerProvider;

  /**
   * The null checks are Java asserts, so they reject null arguments only when assertions are
   * enabled; otherwise the failure appears on the first injection.
   */
  public FontPopupWindow_MembersInjector(MembersInjector<PopupWindow> superInjector, Provider<AppSettings> preferencesProvider, Provider<LogSender> trackerProvider) {  
    assert superInjector != null;
    this.superInjector = superInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(FontPopupWindow instance) {  
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.preferences = preferencesProvider.get();
    instance.tracker = trackerProvider.get();
  }

  public static MembersInjector<FontPopupWindow> create(MembersInjector<PopupWindow> superInjector, Provider<AppSettings> preferencesProvider, Provider<LogSender> trackerProvider) {  
      return new FontPopupWindow_MembersInjector(superInjector, preferencesProvider, trackerProvider);
  }
}
