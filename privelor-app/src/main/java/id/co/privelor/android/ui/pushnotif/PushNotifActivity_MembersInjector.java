/*
 * Fills the injected fields of a PushNotifActivity. The BaseContentActivity members are set first
 * through the base injector. The activity's notificationRepository and logger are then taken from
 * their providers, once per injection.
 */
package id.co.privelor.android.ui.pushnotif;

import id.co.privelor.android.data.repository.notification.NotificationRepository;
import id.co.privelor.android.ui.BaseContentActivity;

import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushNotifActivity_MembersInjector implements MembersInjector<PushNotifActivity> {
  private final MembersInjector<BaseContentActivity> baseMembersInjector;
  private final Provider<NotificationRepository> notificationRepositoryProvider;
  private final Provider<LogSender> loggerProvider;

  public PushNotifActivity_MembersInjector(MembersInjector<BaseContentActivity> baseMembersInjector, Provider<NotificationRepository> notificationRepositoryProvider, Provider<LogSender> loggerProvider) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert notificationRepositoryProvider != null;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(PushNotifActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are set before this class's own fields, so superclass state is in place first.
    baseMembersInjector.injectMembers(instance);
    // Each get call supplies the value; whether it is shared across activities depends on the
    // provider.
    instance.notificationRepository = notificationRepositoryProvider.get();
    instance.logger = loggerProvider.get();
  }

  /**
   * Static factory that returns a new injector over the three given dependencies.
   */
  public static MembersInjector<PushNotifActivity> create(MembersInjector<BaseContentActivity> baseMembersInjector, Provider<NotificationRepository> notificationRepositoryProvider, Provider<LogSender> loggerProvider) {  
      return new PushNotifActivity_MembersInjector(baseMembersInjector, notificationRepositoryProvider, loggerProvider);
  }
}
