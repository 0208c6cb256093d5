package id.co.privelor.android.ui.topics;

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
public class TopicsActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void probe() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        ApiServerRule.await(new ApiServerRule.Condition() {
            public boolean holds() {
                return (next[0] = shadowOf(welcome).getNextStartedActivity()) != null;
            }
        });
        System.out.println("PROBE next " + next[0]);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        System.out.println("PROBE main started " + shadowOf(main.get()).getNextStartedActivity());
        main.get().findViewById(id.co.privelor.android.R.id.explore_btn).performClick();
        Intent topics = shadowOf(main.get()).getNextStartedActivity();
        System.out.println("PROBE topics " + topics);
        final TopicsActivity t = Robolectric.buildActivity(TopicsActivity.class, topics).setup().get();
        ApiServerRule.await(new ApiServerRule.Condition() {
            public boolean holds() {
                return t.topicGroup.getChildCount() > 0;
            }
        });
        System.out.println("PROBE groups " + t.topicGroup.getChildCount());
    }
}
