/*
 * Checks the heartbeat service. Starting WelcomeActivity starts HeartbeatPulser, and that same
 * intent is handled twice: once with no account and once after login. heartbeats() filters the
 * server's stored logs by the heartbeat origin. The test expects exactly one entry, with action 0
 * and the logged-in reader's user id.
 */
package id.co.privelor.android.data.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.gcm.GcmIntentServiceTest;
import id.co.privelor.android.ui.welcome.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatPulserTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    List<JsonObject> heartbeats() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement log : api.server().store().logs()) {
            // Each stored log must carry a string origin field; otherwise getAsString throws here.
            if ("heartbeat".equals(log.getAsJsonObject().get("origin").getAsString())) {
                found.add(log.getAsJsonObject());
            }
        }
        return found;
    }

    static void pulse(Intent started) {
        // Calling onHandleIntent directly runs the work on the test thread instead of the
        // service's worker thread.
        Robolectric.buildService(HeartbeatPulser.class, started).create().get().onHandleIntent(started);
    }

    @Test
    public void pulseIsSkippedWithoutAnAccountAndSentAtOnceWithOne() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).create(); // the program's start
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HeartbeatPulser.class.getName(), started.getComponent().getClassName());
        // This first pass runs with no account, so it must send nothing.
        pulse(started);
        GcmIntentServiceTest.logIn(api);
        pulse(started);

        ApiServerRule.await(() -> !heartbeats().isEmpty());
        // One more main-looper pass, so that a second heartbeat queued late would land before the
        // size check.
        ApiServerRule.await(() -> true);
        assertEquals(1, heartbeats().size());
        assertEquals(0, heartbeats().get(0).get("action").getAsInt());
        assertEquals(api.server().store().userIdByEmail("reader@news.example").longValue(),
                heartbeats().get(0).get("user_id").getAsLong());
    }
}
