package id.co.privelor.android.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.articles.ArticlesFragment;
import id.co.privelor.android.ui.settings.SettingsFragment;
import id.co.privelor.android.ui.videos.VideosFragment;
import id.co.privelor.android.ui.welcome.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /** Runs the program's start (WelcomeActivity, guest login) and opens the screen it leads to. */
    static MainActivity startMain() throws Exception {
        // no Google Play services on this host: the advertising-id service cannot be bound
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent[] next = new Intent[1];
        ApiServerRule.await(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    @Test
    public void homeShowsArticlesWithSettingsDrawerAndSwitchesToVideos() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = startMain();
        ApiServerRule.await(() -> true);
        Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(content instanceof ArticlesFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.left_drawer) instanceof SettingsFragment);

        main.bottomNavigation.getTabAt(MainActivity.TAB_VIDEOS).select();
        ApiServerRule.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof VideosFragment);
    }
}
