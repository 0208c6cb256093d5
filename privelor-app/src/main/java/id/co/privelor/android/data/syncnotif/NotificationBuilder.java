/*
 * Turns one push message into a posted Android notification. Each public show method builds the
 * intent to open and wraps it in a one-shot PendingIntent keyed by a fresh id from getNotifId.
 * postNotification then adds the default sound and, when the message has an image, a 128x128 large
 * icon loaded through Picasso. The notification is posted with the message's target as its tag.
 * The injected fields are filled in the constructor, so they can be used as soon as it returns.
 */
package id.co.privelor.android.data.syncnotif;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.logging.NotificationPropertyLogger;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.main.MainActivity;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppComponent;
import unnamed.AppSettings;
import com.squareup.picasso.Target;
import android.support.v4.content.ContextCompat;
import unnamed.CrashReporter;
import com.squareup.picasso.Picasso;
import unnamed.IntentHelper;
import unnamed.LogSender;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import unnamed.PushMessage;
import unnamed.AndroidUtils;

public class NotificationBuilder {
  // Picasso holds a target only weakly: each loading one stays here until its notification is posted.
  private static final Set<Target> loadingTargets = new HashSet<>();
  /**
   * These three fields are set by member injection from the constructor and are package-visible so
   * the injector can assign them.
   */
  AccountHelper accountHelper;
  AppSettings settings;
  LogSender logger;
  private final Context context;
  /**
   * The push payload that supplies alert text, image URL, target tag and axis to every
   * notification this builder posts.
   */
  private final PushMessage data;
  private final NotificationManagerCompat notificationManager;

  public NotificationBuilder(Context context, PushMessage data) {
    this.context = context;
    this.data = data;
    notificationManager = NotificationManagerCompat.from(context);
    AppComponent.obtain(context).inject(this);
  }

  /**
   * Opens MainActivity with the given URL as intent data and uses the default style.
   */
  public void showTabNotification(String url) {
    Intent mainIntent = new Intent(context, MainActivity.class);
    mainIntent.setData(Uri.parse(url));

    int notificationId = getNotifId();
    PendingIntent pendingIntent = PendingIntent.getActivity(context,
        notificationId, mainIntent, PendingIntent.FLAG_ONE_SHOT);
    postIntentNotification(notificationId, pendingIntent, NotificationType.DEFAULT);
  }

  /**
   * Promo notifications are built here rather than through postIntentNotification because they
   * override the category to promo and the priority to minimum.
   */
  public void showStoreNotification() {
    Intent intent = IntentHelper.getPlayStoreIntent();
    int notificationId = getNotifId();
    PendingIntent pendingIntent = PendingIntent.getActivity(context,
        notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
    NotificationCompat.Builder builder = createBaseBuilder()
        .setCategory(NotificationCompat.CATEGORY_PROMO)
        .setPriority(NotificationCompat.PRIORITY_MIN)
        .setContentIntent(pendingIntent);
    postNotification(notificationId, builder);
  }

  public void showFeedbackNotification() {
    // The user id comes from the current account data and is passed into the feedback intent.
    long userId = accountHelper.getAccountData().id;
    Intent intent = IntentHelper.getFeedbackIntent(context.getResources(), userId);
    int notificationId = getNotifId();
    PendingIntent pendingIntent = PendingIntent.getActivity(context,
        notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
    NotificationCompat.Builder builder = createBaseBuilder()
        .setCategory(NotificationCompat.CATEGORY_PROMO)
        .setPriority(NotificationCompat.PRIORITY_MIN)
        .setContentIntent(pendingIntent);
    postNotification(notificationId, builder);
  }

  /**
   * Passes the axis id and type to MainActivity as extras, under the same keys the article path
   * uses.
   */
  public void showStreamNotification(String axisType, long axisId) {
    Bundle b = new Bundle();
    b.putLong("extra_axis_id", axisId);
    b.putString("extra_axis_type", axisType);
    Intent i = new Intent(context, MainActivity.class);
    i.putExtras(b);

    int notificationId = getNotifId();
    PendingIntent pendingIntent = PendingIntent.getActivity(context,
        notificationId, i, PendingIntent.FLAG_ONE_SHOT);
    postIntentNotification(notificationId, pendingIntent, NotificationType.DEFAULT);
  }

  public void showArticleDetailNotification(Long articleId, String pushHash) {
    // When push notifications are off in settings, nothing is posted and nothing is logged.
    if (settings.isPushNotificationEnabled()) {
      Bundle bundle = new Bundle();
      //Extra for detail activity
      bundle.putLong("extra_article_id", articleId);
      bundle.putString("extra_origin", "notification");
      bundle.putString("extra_axis_stream", "notification");
      bundle.putString("extra_push_hash", pushHash);

      Bundle axisBundle = new Bundle();
      // Without an axis in the message, MainActivity is sent axis id 0 and type top_stories.
      if (data.axis == null) {
        axisBundle.putLong("extra_axis_id", 0);
        axisBundle.putString("extra_axis_type", "top_stories");
      } else {
        axisBundle.putLong("extra_axis_id", data.axis.id);
        axisBundle.putString("extra_axis_type", data.axis.type);
      }
      Intent detailIntent = new Intent(context, DetailActivity.class);
      detailIntent.putExtras(bundle);

      Intent mainIntent = new Intent(context, MainActivity.class);
      // MainActivity gets both bundles, while DetailActivity gets only the article extras.
      mainIntent.putExtras(bundle);
      mainIntent.putExtras(axisBundle);

      int notificationId = getNotifId();

      //Send the intent as task stack
      PendingIntent pendingIntent = PendingIntent.getActivities(context.getApplicationContext(),
          notificationId, new Intent[] { mainIntent, detailIntent }, PendingIntent.FLAG_ONE_SHOT);
      postIntentNotification(notificationId, pendingIntent, NotificationType.HEADS_UP);

      logNotificationProperty(articleId);
    }
  }

  /**
   * HEADS_UP selects the heads-up builder and any other type selects the base builder; the tap
   * intent is then set on whichever was chosen.
   */
  private void postIntentNotification(int notificationId, PendingIntent pendingIntent,
                                      NotificationType notificationType) {
    NotificationCompat.Builder builder;
    switch (notificationType) {
      case HEADS_UP:
        builder = createHeadsUpBuilder()
            .setContentIntent(pendingIntent);
        break;
      default:
        builder = createBaseBuilder().setContentIntent(pendingIntent);
        break;
    }
    postNotification(notificationId, builder);
  }

  /**
   * On the main thread the image loads asynchronously and the notification is posted from the
   * Picasso callback. Off the main thread the image is fetched synchronously with get(), which
   * Picasso does not allow on the main thread. With no image URL or an empty one, the notification
   * is posted at once.
   */
  private void postNotification(final int notificationId,
                                final NotificationCompat.Builder builder) {
    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    builder.setSound(defaultSoundUri);
    if (data.image != null && !data.image.isEmpty()) {
      if (AndroidUtils.isMainThread()) {
        loadImageAsync(new Target() {
          @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Removing the target from the set lets it be collected. The failure branch still
            // posts, just without a large icon.
            loadingTargets.remove(this);
            attachLargeIcon(builder, bitmap);
            notificationManager.notify(data.target, notificationId, builder.build());
          }

          @Override public void onBitmapFailed(Drawable errorDrawable) {
            loadingTargets.remove(this);
            CrashReporter.logNonFatalCrash("Failed to get drawable notif");
            notificationManager.notify(data.target, notificationId, builder.build());
          }

          @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
          }
        });
        return;
      }
      attachLargeIcon(builder, loadLargeIconBitmap());
    }
    notificationManager.notify(data.target, notificationId, builder.build());
  }

  /**
   * A null bitmap leaves the builder unchanged, so a failed synchronous load still produces a
   * plain notification.
   */
  private void attachLargeIcon(NotificationCompat.Builder builder, Bitmap bitmap) {
    if (bitmap != null) {
      new NotificationCompat.BigPictureStyle().bigLargeIcon(bitmap);
      builder.setLargeIcon(bitmap);
    }
  }

  /**
   * Blocking load that returns null after reporting an IOException.
   */
  private Bitmap loadLargeIconBitmap() {
    Bitmap result = null;
    try {
      result = Picasso.with(context)
          .load(data.image)
          .config(Bitmap.Config.RGB_565)
          .resize(128, 128)
          .centerCrop()
          .get();
    } catch (IOException e) {
      CrashReporter.logNonFatalCrash(e);
    }
    return result;
  }

  private void loadImageAsync(Target bitmapTarget) {
    // The target is added before the load starts so that it stays reachable until a callback
    // removes it.
    loadingTargets.add(bitmapTarget);
    Picasso.with(context)
        .load(data.image)
        .config(Bitmap.Config.RGB_565)
        .resize(128, 128)
        .centerCrop()
        .into(bitmapTarget);
  }

  /**
   * Sets what every notification shares: the app name as title, the alert as text, big text and
   * ticker, auto-cancel on tap, recommendation category and default priority. Callers may override
   * the category and priority.
   */
  private NotificationCompat.Builder createBaseBuilder() {
    return new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_notification)
        .setColor(ContextCompat.getColor(context, R.color.icon_blue))
        .setAutoCancel(true)
        .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(data.alert)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(data.alert))
        .setTicker(data.alert);
  }

  private NotificationCompat.Builder createHeadsUpBuilder() {
    // The vibration pattern alternates off and on in milliseconds: wait 300, buzz 100, pause 300,
    // buzz 100, pause 300.
    return createBaseBuilder().setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setVibrate(new long[] { 300, 100, 300, 100, 300 });
  }

  /**
   * The counter lives in shared preferences. With no stored value the first id is 1, then 2, and
   * so on. Each id is also the PendingIntent request code, so every notification gets its own
   * PendingIntent rather than reusing an earlier one's extras.
   */
  public int getNotifId() {
    SharedPreferences prefs = settings.getSharedPreferences();
    int realId = prefs.getInt("last_notification_id", 0) + 1;
    prefs.edit().putInt("last_notification_id", realId).apply();
    return realId;
  }

  /**
   * Sends log event 104 with the article id and the message's target, push hash and token.
   */
  private void logNotificationProperty(long articleId) {
    NotificationPropertyLogger propertyLogger =
        new NotificationPropertyLogger(articleId, data.target, data.pushHash, data.token);
    logger.sendLog(104, null, propertyLogger.getJsonObject());
  }

  /**
   * Chooses the builder in postIntentNotification: HEADS_UP gives high priority with vibration,
   * and DEFAULT keeps the base settings.
   */
  public enum NotificationType {
    DEFAULT, HEADS_UP
  }
}
