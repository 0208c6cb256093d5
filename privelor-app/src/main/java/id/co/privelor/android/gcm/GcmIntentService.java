/*
 * Handles one push message per intent on the IntentService worker thread. A message is dropped
 * unless the user is logged in and push notifications are enabled. Otherwise the service reads the
 * GCM message type, and for a normal message it parses the JSON in the "data" extra into
 * pushMessage. A valid message's target becomes a deep link, and the link's type picks which
 * NotificationBuilder notification is shown; an article link first tries a notification sync. The
 * early returns and the normal end of onHandleIntent call completeWakefulIntent, which releases
 * the wake lock GcmBroadcastReceiver took.
 */
package id.co.privelor.android.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.syncnotif.NotificationBuilder;
import id.co.privelor.android.data.syncnotif.NotificationSyncAdapter;

import javax.inject.Inject;

import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.CrashReporter;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import unnamed.PrivelorDeepLink;
import timber.log.Timber;
import unnamed.PushMessage;

/**
 * This {@link IntentService} does the actual handling of the GCM message.
 * <p/>
 * {@link GcmBroadcastReceiver} (a {@link android.support.v4.content.WakefulBroadcastReceiver} holds a
 * partial wake lock for this service while the service does its work. When the
 * service is finished, it calls {@code completeWakefulIntent()} to release the
 * wake lock.
 */
public class GcmIntentService extends IntentService {

    public static final String TAG = "GcmIntentService";

    /**
     * Set by each "gcm" message, then read by isDataModelValid and showNotificationForTarget; it
     * keeps the last parsed message between intents.
     */
    private PushMessage pushMessage;

    @Inject public AppSettings appSettings;
    @Inject public AccountHelper accountHelper;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must run before onHandleIntent, which reads accountHelper and appSettings.
        AppComponent.obtain(this).inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!accountHelper.isLoggedIn()) {
            Timber.i("User Not LoggedIn, Cannot Receive Notification");
            // The early returns release the wake lock themselves, since they skip the call at the
            // end of this method.
            GcmBroadcastReceiver.completeWakefulIntent(intent);
            return;
        }

        if (!appSettings.isPushNotificationEnabled()) {
            Timber.i("Push Notification is disable");
            GcmBroadcastReceiver.completeWakefulIntent(intent);
            return;
        }

        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcmMessageParser = GoogleCloudMessaging.getInstance(this);

        String messageType = gcmMessageParser.getMessageType(intent);

        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
            // send_error and deleted_messages are only logged; any other type is reported as a
            // non-fatal crash and shows nothing.
            switch (messageType) {
                case "send_error":
                    Timber.e("Send error : " + extras.toString());
                    break;
                case "deleted_messages":
                    Timber.e("Deleted message on server : " + extras.toString());
                    break;
                case "gcm":
                    String jsonData = extras.getString("data");

                    // A missing "data" extra leaves pushMessage null, and isDataModelValid reports
                    // that.
                    pushMessage = PrivelorApiConfig.GSON.fromJson(jsonData, PushMessage.class);

                    if (isDataModelValid()) {
                        showNotificationForTarget();
                    }
                    break;
                default:
                    CrashReporter.logNonFatalCrash("Undefined message type");
                    break;
            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * True only for a non-null message that passes its own isValid check and has a non-empty
     * target; each failure is logged as a non-fatal crash with its own message.
     */
    private boolean isDataModelValid() {
        if (pushMessage == null) {
            CrashReporter.logNonFatalCrash("Data model is null");
        } else if (!pushMessage.isValid()) {
            CrashReporter.logNonFatalCrash("Invalid data model");
        } else if (pushMessage.target == null || pushMessage.target.isEmpty()) {
            CrashReporter.logNonFatalCrash("Data model target is null or an empty string");
        } else {
            return true;
        }
        return false;
    }

    private void showNotificationForTarget() {
        if (pushMessage.target == null || pushMessage.target.isEmpty()) {
            Timber.e("Data model target is null or an empty string");
            return;
        }

        PrivelorDeepLink deepLink = new PrivelorDeepLink(pushMessage.target);

        // An invalid link ends here, with nothing shown and nothing reported.
        if (!deepLink.isValid()) {
            return;
        }

        NotificationBuilder notificationBuilder = new NotificationBuilder(this, pushMessage);

        switch (deepLink.getType()) {
            case "article":
                // Try to sync the article first. If the sync can't be started,
                // show the notification without the article.
                if (!NotificationSyncAdapter.syncNotification(this, pushMessage, null)) {
                    // The first value of the link is parsed as the article id for the fallback
                    // notification.
                    long id = Long.parseLong(deepLink.getValues()[0]);
                    notificationBuilder.showArticleDetailNotification(id, pushMessage.pushHash);
                }
                break;
            case "stream":
                // The link's first value is passed as text and its second is parsed as a long.
                notificationBuilder.showStreamNotification(deepLink.getValues()[0],
                        Long.parseLong(deepLink.getValues()[1]));
                break;
            case "store":
                notificationBuilder.showStoreNotification();
                break;
            case "feedback":
                notificationBuilder.showFeedbackNotification();
                break;
            case "trending":
            case "explore":
            case "mykurio":
            case "settings":
                // These tab types all pass the whole target string on.
                notificationBuilder.showTabNotification(pushMessage.target);
                break;
            default:
                CrashReporter.logNonFatalCrash("Invalid message stype " + deepLink.getType());
                break;
        }
    }
}
