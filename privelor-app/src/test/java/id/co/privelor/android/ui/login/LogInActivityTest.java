package id.co.privelor.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.welcome.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void explore() throws Exception {
        long t0 = System.currentTimeMillis();
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        ApiServerRule.await(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        System.out.println("EXPLORE welcome -> " + next[0] + " in " + (System.currentTimeMillis() - t0));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        System.out.println("EXPLORE main up in " + (System.currentTimeMillis() - t0));
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("EXPLORE next " + shadowOf(main.get()).getNextStartedActivity());
    }
}
