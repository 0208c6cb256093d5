/*
 * Tests the push path from broadcast to screen. push() sends the GCM receive broadcast, takes the
 * service the manifest's receiver starts and runs its handler on the test thread. By the time
 * push() returns, the notification is posted and stored. The tests then check posted
 * notifications, their tap intents, rows in the notification provider, the push list screen and
 * the logs the server received. logIn, stored and shows are public helpers that other tests share;
 * they all rely on the server this class's rule starts.
 */
package id.co.privelor.android.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.syncnotif.NotificationContract;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.pushnotif.PushNotifActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import unnamed.AppComponent;
import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /** Logs the seed reader in as the app keeps an account (setup; the login screens have their own test). */
    public static void logIn(ApiServerRule api) throws Exception {
        // no Play services here: the ads SDK's advertising-id service cannot be bound
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // Logs in by posting straight to the server's auth endpoint, with no login screens
        // involved.
        HttpURLConnection c = (HttpURLConnection) new URL(api.server().baseUrl() + "auth/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        OutputStream out = c.getOutputStream();
        out.write("{\"email\":\"reader@news.example\",\"password\":\"secret123\"}".getBytes("UTF-8"));
        out.close();
        // Parsing with the app's own Gson maps the response fields the same way the app's API
        // client does.
        AuthenticationResponse r = PrivelorApiConfig.GSON.fromJson(
                new InputStreamReader(c.getInputStream(), "UTF-8"), AuthenticationResponse.class);
        // Saving the response through AccountHelper creates the account that sync and push code
        // later look up by type.
        AppComponent.obtain(RuntimeEnvironment.getApplication()).getAccountHelper().logIn(r);
    }

    /** Delivers a push as GCM does: the broadcast to the manifest's receiver, which starts the service. */
    static void push(String pushHash, String alert, String target) {
        Application app = RuntimeEnvironment.getApplication();
        // The data extra is a single JSON string holding alert, target and push_hash. Values are
        // pasted in as they are, so test values must contain no quotes.
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addCategory(app.getPackageName())
                .putExtra("data", "{\"alert\":\"" + alert + "\",\"target\":\"" + target
                        + "\",\"push_hash\":\"" + pushHash + "\"}");
        shadowOf(app).clearStartedServices(); // only the service the broadcast starts
        app.sendBroadcast(gcm);
        // Idling lets the receiver run, and the receiver is what starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // Running onHandleIntent directly makes the push synchronous, so the asserts after push()
        // see its results.
        Robolectric.buildService(GcmIntentService.class, started).create().get().onHandleIntent(started);
    }

    static Notification[] posted() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications().toArray(new Notification[0]);
    }

    /** Notifications kept in the app's notification provider. */
    public static int stored() {
        // A null projection and a null selection return every stored row.
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                NotificationContract.Notification.CONTENT_URI, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /**
     * True as soon as any stored log matches both the action and the origin.
     */
    static boolean logged(ApiServerRule api, int action, String origin) {
        for (JsonElement log : api.server().store().logs()) {
            JsonObject o = log.getAsJsonObject();
            if (o.get("action").getAsInt() == action && origin.equals(o.get("origin").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches when a text view contains the text, unlike ApiServerRule.find, which needs the whole
     * text to match.
     */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pushIsStoredPostedListedAndOpensTheArticle() throws Exception {
        logIn(api);
        push("hash-103", "Folding screens without creases", "privelor://article/103");

        Notification[] notifications = posted();
        assertEquals(1, notifications.length);
        assertEquals("Folding screens without creases",
                notifications[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent[] tap = shadowOf(notifications[0].contentIntent).getSavedIntents(); // home, then the article
        // Zero is the default, so a missing article id fails this check.
        assertEquals(103L, tap[1].getLongExtra(DetailActivity.EXTRA_ARTICLE_ID, 0));
        assertEquals(1, stored());
        ContentValues older = new ContentValues(); // an earlier push, still unread
        older.put("_id", "hash-102");
        older.put("alert", "Central bank holds rates steady");
        older.put("timestamp", 1L);
        // This row is inserted without a flag, next to the row the push stored.
        RuntimeEnvironment.getApplication().getContentResolver().insert(NotificationContract.Notification.CONTENT_URI, older);

        PushNotifActivity list = Robolectric.buildActivity(PushNotifActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.list);
        ApiServerRule.await(() -> shows(rows, "Folding screens without creases"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the row is seen: its impression is tracked
        // The first row is the one showing the pushed headline that was just awaited.
        rows.getChildAt(0).performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(103L, open.getLongExtra(DetailActivity.EXTRA_ARTICLE_ID, 0));
        // Of the two rows, only the older one stays at flag 0: opening the first row changed its
        // flag.
        assertEquals(1, RuntimeEnvironment.getApplication().getContentResolver().query(
                NotificationContract.Notification.CONTENT_URI, null, "flag = 0", null, null).getCount());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        // The detail screen shows the article body fetched from the server, not the push alert.
        ApiServerRule.await(() -> shows(detail.getWindow().getDecorView(), "Smartphone makers race to fold screens"));

        // the list's impression and the open reach the logging endpoint in Puree's next batch
        ApiServerRule.await(() -> logged(api, 100, "notification_list") && logged(api, 4, "notification_list"));
    }

    @Test
    public void streamAndStorePushesOpenTheirScreensAndStayOutOfTheList() throws Exception {
        logIn(api);
        push("hash-s", "More on the transit budget", "privelor://stream/topic/99");
        push("hash-t", "Rate the app", "privelor://store");

        Notification[] notifications = posted();
        assertEquals(2, notifications.length);
        // The notifications come back in push order: the stream push first, then the store push.
        Intent stream = shadowOf(notifications[0].contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), stream.getComponent().getClassName());
        // The topic type and id 99 are taken from the target path and put on the home screen's
        // intent.
        assertEquals(99L, stream.getLongExtra("extra_axis_id", 0));
        assertEquals("topic", stream.getStringExtra("extra_axis_type"));
        // The store target becomes a market link to the app's own package.
        assertEquals("market://details?id=id.co.privelor.android",
                shadowOf(notifications[1].contentIntent).getSavedIntent().getDataString());
        // Neither of these pushes is kept in the notification provider.
        assertEquals(0, stored());
    }

    @Test
    public void pushIsDroppedWithoutAnAccountOrWithPushTurnedOff() throws Exception {
        // This push arrives before login, so with no account it must be dropped.
        push("hash-101", "Transit budget", "privelor://article/101");
        logIn(api);
        // Turns push off through the settings class before the second push arrives.
        new AppSettings(RuntimeEnvironment.getApplication()).enabledPushNotification(false);
        push("hash-102", "Rates held", "privelor://article/102");

        assertEquals(0, posted().length);
        assertEquals(0, stored());
    }

    @Test
    public void pushWhileLoggedOutReleasesTheWakeLock() {
        push("hash-101", "Transit budget", "privelor://article/101");

        // getLatestWakeLock returns null if no lock was taken, so this line also requires that the
        // service took one on the logged-out path.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
