/*
 * Fills NotificationSyncAdapter's injected fields. It runs the injector for
 * AbstractThreadedSyncAdapter first, then assigns the notification service and settings from their
 * providers.
 */
package id.co.privelor.android.data.syncnotif;

import android.content.AbstractThreadedSyncAdapter;

import id.co.privelor.android.data.kurioapi.service.NotificationService;

import unnamed.AppSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationSyncAdapter_MembersInjector implements MembersInjector<NotificationSyncAdapter> {
  public NotificationSyncAdapter_MembersInjector(MembersInjector<AbstractThreadedSyncAdapter> supertypeInjector, Provider<NotificationService> notificationServiceProvider, Provider<AppSettings> settingsProvider) {  
    // These null checks are Java assertions, so they only run when the JVM has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(NotificationSyncAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, so any base-class fields are set before this class's
    // own fields.
    supertypeInjector.injectMembers(instance);
    instance.notificationService = notificationServiceProvider.get();
    instance.settings = settingsProvider.get();
  }

  private final MembersInjector<AbstractThreadedSyncAdapter> supertypeInjector;
  private final Provider<NotificationService> notificationServiceProvider;
  private final Provider<AppSettings> settingsProvider;

  /**
   * Static factory that only forwards to the constructor.
   */
  public static MembersInjector<NotificationSyncAdapter> create(MembersInjector<AbstractThreadedSyncAdapter> supertypeInjector, Provider<NotificationService> notificationServiceProvider, Provider<AppSettings> settingsProvider) {  
      return new NotificationSyncAdapter_MembersInjector(supertypeInjector, notificationServiceProvider, settingsProvider);
  }
}
