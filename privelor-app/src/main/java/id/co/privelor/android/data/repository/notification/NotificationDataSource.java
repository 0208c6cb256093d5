/*
 * Contract for reading notifications as Observables and marking notifications and articles as read
 * or visible.
 */
package id.co.privelor.android.data.repository.notification;

import java.util.List;

import unnamed.PushMessage;
import rx.Observable;

public interface NotificationDataSource {

    Observable<Integer> countUnreadNotification();

    Observable<List<PushMessage>> getListNotification();

    void updateReadAndVisibilityNotification(String notificationId);

    void addReadIndicator(Long articleId);

    void updateVisibilityNotifItem();

}
