/*
 * Turns an incoming cloud message into a system notification. onHandleIntent first stops when push
 * is disabled, the user is logged out or the device is a tablet. It then parses the data extra
 * into a DataModel and drops it if invalid or if its push hash is already stored. dispatchScheme
 * reads the target scheme and chooses an article, stream, store or feedback notification. Each of
 * these builds a PendingIntent and passes it to showNotification, which records the hash,
 * optionally loads a large image and posts. The early returns and the normal end hand the intent
 * back through GcmBroadcastReciever.completeWakefulIntent.
 */
package com.talrabex.privelor.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.ArticleDetailActivity;
import com.talrabex.privelor.activity.ArticleListActivity;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.util.JsonUtils;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.StringUtils;
import com.talrabex.privelor.util.TabletUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public final class GcmIntentService extends IntentService {
    private NotificationManager notificationManager;
    /**
     * Set per message in onHandleIntent and read by every show method and
     * createNotificationBuilder. IntentService handles one intent at a time on its worker thread,
     * so each message replaces the previous one here.
     */
    private DataModel dataModel;

    public GcmIntentService() { super("GcmIntentService"); }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!PrefUtil.isPushNotificationEnabled(this)) {
            LogUtils.logInfo("GcmIntentService", "Push notif received, but disabled by user");
            GcmBroadcastReciever.completeWakefulIntent(intent);
            return;
        }

        if (!PrefUtil.isLoggedIn(this)) {
            LogUtils.logInfo("GcmIntentService", "User not logged in.");
            GcmBroadcastReciever.completeWakefulIntent(intent);
            return;
        }

        if (TabletUtils.isTablet(this)) {
            LogUtils.logInfo("GcmIntentService", "Push notif is recieve, but tablet notification is disabled for now");
            GcmBroadcastReciever.completeWakefulIntent(intent);
            return;
        }

        notificationManager = (NotificationManager) getSystemService(
                this.NOTIFICATION_SERVICE);
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // An empty extras bundle skips the switch entirely and only completes the intent.
        if (!extras.isEmpty()) {
            switch (messageType) {
                case GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR:
                    LogUtils.logError("GcmIntentService", "Send error: " + extras.toString());
                    break;
                case GoogleCloudMessaging.MESSAGE_TYPE_DELETED:
                    LogUtils.logError("GcmIntentService", "Deleted messages on server: " + extras.toString());
                    break;
                case GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE:
                    LogUtils.logInfo("GcmIntentService", "Received: " + extras.toString());
                    String jsonDataModel = extras.getString("data");
                    // Gson returns null for a null or empty JSON string, which the next check
                    // catches.
                    dataModel = JsonUtils.getGson().fromJson(jsonDataModel, DataModel.class);

                    if (dataModel == null) {
                        LogUtils.logInfo("GcmIntentService", "Data model is null.");
                        break;
                    }

                    if (!dataModel.isValid()) {
                        LogUtils.logInfo("GcmIntentService", "Invalid data model.");
                        break;
                    }

                    // A hash already in the table means this message was shown before, so nothing
                    // is posted. The hash itself is only saved later, in showNotification.
                    boolean hasPush = PrivelorDb.getInstance(this).hasPushHash(dataModel.push_hash);
                    if (hasPush) {
                        LogUtils.logInfo("GcmIntentService", "Already received push notif with same push hash.");
                        break;
                    }

                    dispatchScheme();

                    break;
                default:
                    // An unknown type throws out of onHandleIntent, so completeWakefulIntent at
                    // the end is not reached on this path.
                    throw new IllegalStateException("Undefined message type " + messageType);
            }
        }

        GcmBroadcastReciever.completeWakefulIntent(intent);
    }

    /**
     * Also rechecks target, so an empty string, which isValid allows, is rejected here.
     */
    private void dispatchScheme() {
        if (dataModel.target == null || dataModel.target.isEmpty()) {
            LogUtils.logError("GcmIntentService", "Data model target is null or an empty string");
            return;
        }

        SchemeParser parser = new SchemeParser(dataModel.target);
        if (!parser.isValid()) return;

        switch (parser.getType()) {
            case "article":
                // An article target needs one path segment holding a numeric id; a stream target
                // needs a type segment followed by a numeric query.
                long articleId = Long.parseLong(parser.getPathSegments()[0]);
                showArticleNotification(articleId);
                break;

            case "stream":
                String type = parser.getPathSegments()[0];
                long query = Long.parseLong(parser.getPathSegments()[1]);
                showStreamNotification(type, query);
                break;

            case "store":
                showPromoNotification();
                break;

            case "feedback":
                showFeedbackNotification();
                break;

            default:
                LogUtils.logError("GcmIntentService", "Invalid message type " + parser.getType());
                break;
        }
    }

    /**
     * Opens the store listing for the app package; MIN priority keeps this promotional notice low
     * in the shade.
     */
    private void showPromoNotification() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.talrabex.privelor"));

        int notifId = nextNotificationId();

        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                notifId,
                intent,
                PendingIntent.FLAG_ONE_SHOT
        );

        NotificationCompat.Builder builder = createNotificationBuilder()
                .setCategory("promo")
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setContentIntent(pendingIntent);

        showNotification(this, dataModel, notifId, builder);
    }

    /**
     * Opens an email draft whose subject is "Feedback for " followed by the app name.
     */
    private void showFeedbackNotification() {
        String subject = getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "feedback@mail.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + subject);

        int notifId = nextNotificationId();

        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                notifId,
                intent,
                PendingIntent.FLAG_ONE_SHOT
        );

        NotificationCompat.Builder builder = createNotificationBuilder()
                .setCategory("promo")
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setContentIntent(pendingIntent);

        showNotification(this, dataModel, notifId, builder);
    }

    /**
     * With no axis in the payload both screens fall back to the top_stories stream with query 0.
     */
    private void showArticleNotification(long articleId) {
        Bundle bundle = new Bundle();
        bundle.putLong("article_id", articleId);
        bundle.putBoolean("IsFromNotification", true);

        Intent listIntent = new Intent(this, ArticleListActivity.class);
        listIntent.putExtra("extra_caller", "GcmIntentService");
        if(dataModel.axis == null){
            listIntent.putExtra("extra_topic_id", 0L);
            listIntent.putExtra("extra_topic_query", 0L);
            listIntent.putExtra("extra_topic_type", "top_stories");
        } else {
            listIntent.putExtra("extra_topic_id", dataModel.axis.id);
            listIntent.putExtra("extra_topic_query", dataModel.axis.id);
            listIntent.putExtra("extra_topic_type", dataModel.axis.type);
        }
        listIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent detailsIntent = new Intent(this, ArticleDetailActivity.class);
        detailsIntent.putExtra("extra_caller", "GcmIntentService");
        if (dataModel.axis == null) {
            detailsIntent.putExtra("category_query", 0L);
            detailsIntent.putExtra("category_type", "top_stories");
        } else {
            detailsIntent.putExtra("category_query", dataModel.axis.id);
            detailsIntent.putExtra("category_type", dataModel.axis.type);
        }
        detailsIntent.putExtras(bundle);
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        int notifId = nextNotificationId();

        // getActivities starts both intents as one back stack, detail on top, so pressing back
        // from the article shows its list. FLAG_ONE_SHOT lets the PendingIntent fire once.
        PendingIntent pendingIntent = PendingIntent.getActivities(
                this,
                notifId,
                new Intent[] {listIntent, detailsIntent},
                PendingIntent.FLAG_ONE_SHOT
        );

        NotificationCompat.Builder builder = createNotificationBuilder()
                .setCategory("recommendation")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent);

        showNotification(this, dataModel, notifId, builder);
    }

    /**
     * Opens the list for the given type and query directly; only this intent carries
     * IsFromNotification as an extra of its own.
     */
    private void showStreamNotification(String type, long query) {
        Intent intent = new Intent(this, ArticleListActivity.class);
        intent.putExtra("extra_caller", "GcmIntentService");
        intent.putExtra("extra_topic_id", query);
        intent.putExtra("extra_topic_type", type);
        intent.putExtra("IsFromNotification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        int notifId = nextNotificationId();

        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                notifId,
                intent,
                PendingIntent.FLAG_ONE_SHOT
        );

        NotificationCompat.Builder builder = createNotificationBuilder()
                .setCategory("recommendation")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent);

        showNotification(this, dataModel, notifId, builder);
    }

    /**
     * The hash is stored before the image step, so a message counts as received even if posting
     * the image fails. The target string is the notification tag, so tag and id together identify
     * the notification.
     */
    private void showNotification(Context context, DataModel dataModel, int notificationId,
                                  NotificationCompat.Builder builder) {
        //Prevent blank push hash from being saved to db
        if (!StringUtils.isBlank(dataModel.push_hash)) {
            PrivelorDb.getInstance(context).insertPushHash(dataModel.push_hash);
        }

        if (dataModel.image == null || dataModel.image.isEmpty()) {
            notificationManager.notify(dataModel.target, notificationId, builder.build());
            return;
        }

        try {
            // get() loads synchronously, which fits the service worker thread; RGB_565 uses half
            // the memory of ARGB_8888.
            Bitmap bmp = Picasso.with(context)
                    .load(dataModel.image)
                    .config(Bitmap.Config.RGB_565)
                    .get();

            // The return still runs the finally block, so a null bitmap posts the text-only
            // notification.
            if (bmp == null) return;

            NotificationCompat.BigPictureStyle style =
                    new NotificationCompat.BigPictureStyle().bigPicture(bmp);

            builder.setLargeIcon(bmp).setStyle(style);

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Runs after success, a null bitmap or an IOException, so one notification is posted
            // in every case that reaches the try.
            notificationManager.notify(dataModel.target, notificationId, builder.build());
        }
    }

    /**
     * Reads dataModel.alert, so it must run after dataModel is set for the current message.
     */
    private NotificationCompat.Builder createNotificationBuilder() {
        return new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(getResources().getColor(R.color.accent))
                .setAutoCancel(true)
                .setContentTitle((CharSequence) getString(R.string.app_name))
                .setContentText(dataModel.alert)
                .setTicker(dataModel.alert);
    }

    /**
     * Increments a counter stored in preferences; the first call returns 1. The same value is the
     * PendingIntent request code and the notification id, so a new notification does not replace
     * or reuse an earlier one.
     */
    private int nextNotificationId() {
        SharedPreferences prefs = PrefUtil.getPrefs(this);
        int i = prefs.getInt("lastNotificationID", 0) + 1;
        prefs.edit().putInt("lastNotificationID", i).apply();
        return i;
    }

}
