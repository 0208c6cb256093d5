/*
 * Callbacks the presenter uses to hand the screen loaded notifications or a failure.
 */
package id.co.privelor.android.ui.pushnotif;

import java.util.List;

import unnamed.PushMessage;

public interface PushNotifView {
  void showErrorView();

  void updateViewPushNotif(List<PushMessage> unreadContents);
}
