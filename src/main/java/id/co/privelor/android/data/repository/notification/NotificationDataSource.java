package id.co.privelor.android.data.repository.notification;

import java.util.List;

import unnamed.PushMessage;
import unnamed.cyl;

/**
 * Access to stored push notifications and the article read indicator.
 */
public interface NotificationDataSource {

    cyl<Integer> countUnreadNotification();

    cyl<List<PushMessage>> getListNotification();

    void updateReadAndVisibilityNotification(String notificationId);

    void addReadIndicator(Long articleId);

    void updateVisibilityNotifItem();

}
