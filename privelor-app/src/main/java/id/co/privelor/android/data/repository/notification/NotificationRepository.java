/*
 * Passes every NotificationDataSource call straight through to one wrapped source and returns its
 * Observables as they are. Callers depend on this repository, while the concrete source is chosen
 * when it is constructed.
 */
package id.co.privelor.android.data.repository.notification;

import java.util.List;

import unnamed.PushMessage;
import rx.Observable;

public class NotificationRepository implements NotificationDataSource {

    /**
     * Must be non-null; every method calls it with no check.
     */
    private NotificationDataSource dataSource;

    public NotificationRepository(NotificationDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable<Integer> countUnreadNotification() {
        // Returns the source's Observable unchanged, so the unread count keeps the source's
        // re-emission and threading behaviour.
        return dataSource.countUnreadNotification();
    }

    @Override
    public Observable<List<PushMessage>> getListNotification() {
        return dataSource.getListNotification();
    }

    @Override
    public void updateReadAndVisibilityNotification(String notificationId) {
        dataSource.updateReadAndVisibilityNotification(notificationId);
    }

    @Override
    public void addReadIndicator(Long articleId) {
        dataSource.addReadIndicator(articleId);
    }

    @Override
    public void updateVisibilityNotifItem() {
        dataSource.updateVisibilityNotifItem();
    }

}
