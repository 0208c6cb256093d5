package id.co.privelor.android.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void freshInstallLogsInAsGuestFetchesTopicsAndOpensMain() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        final WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        ApiServerRule.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(activity.preferences.getUserAxis());
    }
}
