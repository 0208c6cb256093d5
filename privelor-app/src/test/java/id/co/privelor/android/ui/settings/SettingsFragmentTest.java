/*
 * Tests the settings drawer of MainActivity and provides openMain, which other screen tests call
 * to start signed in. openMain posts credentials to the API server at localhost:18080, stores the
 * returned account and its axis the way the app's login screens do, then builds MainActivity. The
 * tests check that the push and image switches persist across a new MainActivity and that push
 * changes reach the server, first as a log entry and later as a registered device; that an unread
 * notification updates the counters; and that a guest is offered the sign-in row. Helpers read
 * switch state and texts, and decide whether a counter is visible within its row.
 */
package id.co.privelor.android.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonElement;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.syncnotif.NotificationContract;
import id.co.privelor.android.gcm.GcmRegisterService;
import id.co.privelor.android.gcm.GcmRegisterServiceTest;
import id.co.privelor.android.ui.aboutus.AboutActivity;
import id.co.privelor.android.ui.login.LogInActivity;
import id.co.privelor.android.ui.main.MainActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppComponent;
import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Supplies the API server, its store of logs, users and devices, and the await helper.
     */
    @Rule public ApiServerRule api = new ApiServerRule();

    @Before
    public void noAdvertisingIdService() {
        // Binding to the advertising-id service action is refused, so SDK code that asks for it
        // gets a failed bind.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    @Test
    @Config(shadows = GcmRegisterServiceTest.PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
    public void switchesPersistAndThePushSwitchReachesTheServer() throws Exception {
        MainActivity main = openMain("auth/login", "{\"email\":\"reader@news.example\",\"password\":\"secret123\"}");
        // The asserts below expect both settings off after these clicks, so each click turns its
        // setting off.
        main.findViewById(R.id.settings_item_switch_notification).performClick();
        main.findViewById(R.id.settings_item_switch_image).performClick();

        AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());
        assertFalse(settings.isPushNotificationEnabled());
        assertFalse(settings.isShowImage());
        // Waits for a server log entry with action 36 and property "0", the entry this test takes
        // as the push switch reaching the server.
        ApiServerRule.await(() -> {
            for (JsonElement log : api.server().store().logs()) {
                if (log.getAsJsonObject().get("action").getAsInt() == 36
                        && "0".equals(log.getAsJsonObject().get("property").getAsString())) {
                    return true;
                }
            }
            return false;
        });

        // A new MainActivity reads the stored settings, so its switches show the persisted values;
        // night mode is expected off as well.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(switchOf(again, R.id.settings_item_switch_notification).isChecked());
        assertFalse(switchOf(again, R.id.settings_item_switch_image).isChecked());
        assertFalse(switchOf(again, R.id.settings_item_switch_night_mode).isChecked());

        again.findViewById(R.id.settings_item_switch_notification).performClick(); // push back on
        Intent[] register = new Intent[1];
        // Each poll takes the next started service off the queue, dropping any other service,
        // until GcmRegisterService is started; the && keeps a null intent from being inspected.
        ApiServerRule.await(() -> (register[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && register[0].getComponent().getClassName().equals(GcmRegisterService.class.getName()));
        // Robolectric does not run started services by itself, so the test builds this one and
        // delivers its start command; the server then lists a device for the user.
        Robolectric.buildService(GcmRegisterService.class, register[0]).create().startCommand(0, 1);
        long userId = api.server().store().userIdByEmail("reader@news.example");
        ApiServerRule.await(() -> !api.server().store().devices(userId).isEmpty());
    }

    @Test
    public void drawerShowsTheAccountUnreadNotificationsAndAbout() throws Exception {
        MainActivity main = openMain("auth/login", "{\"email\":\"reader@news.example\",\"password\":\"secret123\"}");
        // The counter first reads 0, which shows the drawer has loaded its count before the
        // notification is inserted.
        ApiServerRule.await(() -> "0".equals(text(main.findViewById(R.id.top_pick), R.id.counter_view)));
        ContentValues unread = new ContentValues();
        unread.put("_id", "push-1");
        unread.put("alert", "Breaking: rates steady");
        unread.put("timestamp", System.currentTimeMillis());
        // Inserts one unread notification row through the app's content provider.
        RuntimeEnvironment.getApplication().getContentResolver().insert(NotificationContract.Notification.CONTENT_URI, unread);

        // The activity thread's Instrumentation drives onPause and onResume the way the framework
        // would.
        Instrumentation host = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        host.callActivityOnPause(main); // away while a push comes in, then back
        host.callActivityOnResume(main);
        // After resume the counter reads 1 and is visible all the way up to its row.
        ApiServerRule.await(() -> "1".equals(text(main.findViewById(R.id.top_pick), R.id.counter_view)));
        assertTrue(countShown(main.findViewById(R.id.top_pick)));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get(); // a drawer built with one unread
        // Each of these rows in the new drawer also holds the text 1, but its counter is hidden
        // somewhere between the badge and the row.
        for (int row : new int[] {R.id.settings_item_account, R.id.settings_item_promo_code, R.id.settings_item_about,
                R.id.item_my_privelor, R.id.item_edit_profile, R.id.sign_out}) {
            ApiServerRule.await(() -> "1".equals(text(again.findViewById(row), R.id.counter_view)));
            assertFalse(countShown(again.findViewById(row)));
        }
        // The profile name comes from the account the login response returned.
        assertEquals("Demo Reader", text(main, R.id.profile_user_name_view));
        assertEquals(View.GONE, main.findViewById(R.id.item_sign_in).getVisibility());

        main.findViewById(R.id.settings_item_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestIsOfferedLogInInsteadOfAccountRows() throws Exception {
        MainActivity main = openMain("auth/guest", "{\"uuid\":\"guest-device\"}");
        // For a guest the account row is hidden and the sign-in row leads to LogInActivity.
        assertEquals(View.GONE, main.findViewById(R.id.settings_item_account_guest).getVisibility());

        main.findViewById(R.id.item_sign_in).performClick();
        assertEquals(LogInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Whether the row's unread count shows, as far as the row and its badge decide. */
    private static boolean countShown(View row) {
        // Walks from the badge up to the row without checking the row itself; any hidden view on
        // the way hides the count, and the badge must lie inside the row.
        for (View v = row.findViewById(R.id.counter_view); v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Signs in at the server and stores the account and its topics as the app's login screens do,
     * then opens the main screen with its settings drawer.
     */
    public static MainActivity openMain(String path, String body) throws Exception {
        // The fixed address must be where the rule's server listens; writing the JSON body before
        // reading makes the request carry it.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        String json;
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter reads the whole stream as a single token; an empty response body
            // makes next throw NoSuchElementException.
            json = s.useDelimiter("\\A").next();
        }
        // Parsed with the app's own Gson configuration, so fields map as the app maps them.
        AuthenticationResponse account = PrivelorApiConfig.GSON.fromJson(json, AuthenticationResponse.class);
        Application app = RuntimeEnvironment.getApplication();
        // Account and axis are stored before MainActivity is built, so it starts signed in with
        // the account's topics.
        AppComponent.obtain(app).getAccountHelper().logIn(account);
        new AppSettings(app).setUserAxis(account.axis);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static CompoundButton switchOf(MainActivity main, int itemId) {
        // The switch sits inside the settings row and is found by a shared id.
        return (CompoundButton) main.findViewById(itemId).findViewById(R.id.the_switch);
    }

    /**
     * Looks the id up anywhere in the activity; the overload below limits the search to one parent
     * view.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
