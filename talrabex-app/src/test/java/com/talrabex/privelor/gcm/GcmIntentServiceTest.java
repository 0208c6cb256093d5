/*
 * Checks under Robolectric how a push message becomes a notification. Each test broadcasts a GCM
 * receive intent and lets the main looper deliver it, so the receiver starts GcmIntentService. The
 * test then calls that service's onHandleIntent on a separate thread and waits for it to finish.
 * Posted notifications are read back from the shadowed NotificationManager, and a tap is simulated
 * either by sending the content intent or by reading the intents saved in its PendingIntent. A
 * reader token is stored before every test, and the ApiServerRule server supplies the image each
 * message links to.
 */
package com.talrabex.privelor.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.activity.ArticleDetailActivity;
import com.talrabex.privelor.activity.ArticleListActivity;
import com.talrabex.privelor.util.PrefUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
    /**
     * The rule's server hosts the images whose URLs deliver writes into each message.
     */
    @Rule public ApiServerRule api = new ApiServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Runs before each test so a push finds a stored token; the third test removes it through
     * PrefUtil to cover the signed-out case.
     */
    @Before
    public void signedIn() {
        app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
                .putString("access_token", "token-of-a-reader").commit();
    }

    /** GCM delivers a message to the manifest's receiver, which hands it on to GcmIntentService. */
    private void deliver(String alert, String target, String hash) throws Exception {
        // The payload is JSON in the data extra, and the image URL comes from the hash, so h-102
        // points at baseUrl + images/h-102.png. Values are concatenated unescaped, so alert and
        // target must not contain quotes or backslashes.
        String data = "{\"alert\":\"" + alert + "\",\"target\":\"" + target + "\",\"push_hash\":\"" + hash
                + "\",\"image\":\"" + api.server().baseUrl() + "images/" + hash + ".png\"}";
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(app.getPackageName()).putExtra("data", data));
        // Idling the main looper delivers the broadcast, so the receiver has run and queued its
        // service start before that start is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // get() only returns the service instance; the intent is handled by the explicit
        // onHandleIntent call below.
        GcmIntentService service = Robolectric.buildIntentService(GcmIntentService.class, started).get();
        Thread worker = new Thread(() -> service.onHandleIntent(started)); // its own thread, where it loads the picture
        worker.start();
        // Joining makes deliver return only after any notification has been posted, so the
        // assertions never race the worker.
        worker.join();
    }

    /** What a tap on the notification with this text starts (the last intent is the one on top). */
    private Intent tapped(String alert) {
        // Matches on content text and returns the first match, so each test gives its
        // notifications distinct alerts.
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if (shadowOf(n).getContentText().toString().equals(alert)) {
                // If the content intent wraps a single intent, the array has one element and that
                // element is returned.
                Intent[] started = shadowOf(n.contentIntent).getSavedIntents();
                return started[started.length - 1];
            }
        }
        throw new AssertionError("no notification " + alert);
    }

    @Test
    public void articlePushPostsNotificationThatOpensTheArticleOnce() throws Exception {
        deliver("Rates hold", "privelor://article/102", "h-102");
        // The second push carries the same push_hash, and the size check below proves it adds no
        // second notification.
        deliver("Rates hold", "privelor://article/102", "h-102");

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertNotNull(posted.get(0).extras.get(Notification.EXTRA_PICTURE)); // shown when expanded

        // Sending the PendingIntent starts its activities, which then come back from
        // getNextStartedActivity in the order asserted below.
        posted.get(0).contentIntent.send();
        // the article on top, its stream beneath it
        Intent detail = shadowOf(app).getNextStartedActivity();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(102L, detail.getLongExtra("article_id", 0));
        assertEquals(ArticleListActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void otherPushesOpenTheStreamTheStoreAndFeedback() throws Exception {
        deliver("Tech today", "privelor://stream/topic/40", "h-s");
        deliver("New in the store", "privelor://store", "h-p");
        deliver("Tell us", "privelor://feedback", "h-f");

        Intent stream = tapped("Tech today");
        assertEquals(ArticleListActivity.class.getName(), stream.getComponent().getClassName());
        assertEquals("topic", stream.getStringExtra("extra_topic_type"));
        assertEquals(40L, stream.getLongExtra("extra_topic_id", 0));
        // Only the data of these two intents is checked, not which component handles it.
        assertEquals("market://details?id=com.talrabex.privelor", tapped("New in the store").getDataString());
        assertEquals("mailto", tapped("Tell us").getData().getScheme());
    }

    @Test
    public void pushIsDroppedWhenTurnedOffOrSignedOut() throws Exception {
        // Push is switched back on before the second delivery, so only the missing token can block
        // that one.
        PrefUtil.setPushNotification(app, false);
        deliver("Rates hold", "privelor://article/102", "h-off");
        PrefUtil.setPushNotification(app, true);
        PrefUtil.getPrefs(app).edit().remove("access_token").commit();
        deliver("Rates hold", "privelor://article/102", "h-out");

        // The two pushes carry different hashes, so the empty list cannot come from duplicate
        // suppression.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
