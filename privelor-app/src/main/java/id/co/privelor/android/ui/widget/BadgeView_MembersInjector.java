/*
 * Dagger members injector for BadgeView. injectMembers first runs the FrameLayout parent injector
 * and then sets notificationRepository from its provider, so each call takes whatever instance the
 * provider returns. A null target throws NullPointerException, while the constructor checks its
 * arguments only with asserts.
 */
package id.co.privelor.android.ui.widget;

import android.widget.FrameLayout;

import id.co.privelor.android.data.repository.notification.NotificationRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BadgeView_MembersInjector implements MembersInjector<BadgeView> {
  private final MembersInjector<FrameLayout> parentInjector;
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public BadgeView_MembersInjector(
      MembersInjector<FrameLayout> parentInjector,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert notificationRepositoryProvider != null;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public void injectMembers(BadgeView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The provider is asked on every injection rather than once in the constructor.
    instance.notificationRepository = notificationRepositoryProvider.get();
  }

  public static MembersInjector<BadgeView> create(
      MembersInjector<FrameLayout> parentInjector,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new BadgeView_MembersInjector(parentInjector, notificationRepositoryProvider);
  }
}
