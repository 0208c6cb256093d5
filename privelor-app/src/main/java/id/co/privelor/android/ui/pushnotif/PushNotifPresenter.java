/*
 * Loads the notification list from NotificationRepository and hands it to a PushNotifView, and
 * forwards read and visibility updates to the repository. Each load runs on the io scheduler and
 * delivers its result or error on the Android main thread. The subscription is held in a
 * CompositeSubscription, so subscribe() replaces any earlier load and unSubscribe() cancels it.
 */
package id.co.privelor.android.ui.pushnotif;

import id.co.privelor.android.data.repository.notification.NotificationRepository;

import java.util.List;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;
import unnamed.PushMessage;
import rx.functions.Action1;
import rx.Subscription;

public class PushNotifPresenter {
  /**
   * Batch size the adapter compares against when it decides the list has ended.
   */
  public static final int PRESENTER_REQUEST_NUM = 30;

  private PushNotifView view;

  private NotificationRepository repository;

  private CompositeSubscription subscriptions;

  public PushNotifPresenter(PushNotifView view, NotificationRepository repository) {
    this.view = view;
    this.repository = repository;
    this.subscriptions = new CompositeSubscription();
  }

  private void loadNotifications() {
    // Dropping the previous subscription first keeps an earlier pending load from also calling
    // back into the view.
    subscriptions.clear();
    Subscription subscription = repository.getListNotification()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Action1<List<PushMessage>>() {
          @Override
          public void call(List<PushMessage> pushNotifs) {
            onNotificationsLoaded(pushNotifs);
          }

          public void onNotificationsLoaded(List<PushMessage> pushNotifs) {
            view.updateViewPushNotif(pushNotifs);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            onError(throwable);
          }

          // On failure the view shows its error state and the error is logged at info level.
          public void onError(Throwable error) {
            view.showErrorView();
            Timber.i(error, "Error when fetch unread content");
          }
        });
    subscriptions.add(subscription);
  }

  public void readArticle(String pushHash, Long articleId) {
    repository.updateReadAndVisibilityNotification(pushHash);
    repository.addReadIndicator(articleId);
  }

  public void subscribe() {
    loadNotifications();
  }

  public void unSubscribe() {
    // clear, unlike unsubscribe, leaves the composite usable, so a later subscribe can add to it
    // again.
    subscriptions.clear();
  }

  public void updateVisibilityArticle() {
    repository.updateVisibilityNotifItem();
  }
}
