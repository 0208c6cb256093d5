/*
 * Drives the topic screens under Robolectric against ApiServerRule's server. Each test starts
 * through WelcomeActivity, opens MainActivity from the intent the welcome screen started, then
 * clicks through Explore into the topic lists. Follow state is checked twice: in the server's
 * store through awaitFollows, and in MainActivity's tabs through tabTitles. The static helpers
 * wait through ApiServerRule.await because the screens fill in only after their requests come
 * back.
 */
package id.co.privelor.android.ui.topics;

import static id.co.privelor.android.ApiServerRule.find;
import static id.co.privelor.android.ApiServerRule.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.welcome.WelcomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppComponent;
import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class TopicsActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /**
     * Kept as a controller rather than an activity so that tabTitles can pause and resume
     * MainActivity before it reads the tabs.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void startAsGuest() throws Exception {
        // as on a device without Play services: the Facebook SDK's bind fails instead of connecting a null binder
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // setup runs create, start, resume and visible, and the welcome screen then starts
        // MainActivity on its own; started catches that intent.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // MainActivity is built from the very intent WelcomeActivity started, so it gets the same
        // extras and flags.
        main = Robolectric.buildActivity(MainActivity.class, started(welcome, MainActivity.class)).setup();
    }

    @Test
    public void previewsAndFollowsATopicOfAGroupThenUnfollowsIt() throws Exception {
        main.get().findViewById(R.id.explore_btn).performClick();
        TopicsActivity topics = open(main.get(), TopicsActivity.class);
        // The group is found by its label once the list has loaded, and the click goes to the
        // label's nearest clickable ancestor, which is the row.
        waitForText(topics, "Sports & Auto").performClick();

        TopicDetailActivity group = open(topics, TopicDetailActivity.class);
        waitForText(group, "Automotive").performClick();
        TopicPreviewActivity preview = open(group, TopicPreviewActivity.class);
        assertEquals("Automotive", preview.getSupportActionBar().getTitle());
        preview.followButton.performClick();
        // Automotive is stored as "topic:55", the axis type and id joined by a colon.
        awaitFollows("topic:55", true);
        // Following must also reach MainActivity's tab bar, not only the server.
        assertTrue(tabTitles().contains("Automotive"));

        // A fresh TopicDetailActivity built from the same intent loads its list again, so the
        // checkbox shows the follow that was just stored.
        ActivityController<TopicDetailActivity> groupAgain =
                Robolectric.buildActivity(TopicDetailActivity.class, group.getIntent()).setup();
        CheckBox followed = checkBoxOf(waitForText(groupAgain.get(), "Automotive"));
        assertTrue(followed.isChecked());
        // Clicking the checked toggle unfollows, so both the store and the tabs must drop the
        // topic.
        followed.performClick();
        awaitFollows("topic:55", false);
        assertFalse(tabTitles().contains("Automotive"));
    }

    @Test
    public void unfollowIsRefusedAtTheFiveTopicMinimum() throws Exception {
        AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());
        // Cut to the first five stored topics so that any unfollow would go below the minimum. The
        // list is copied because subList is only a view on the stored list.
        List<AxisEntity> five = new ArrayList<>(settings.getUserAxis().data.subList(0, 5));
        settings.setUserAxis(new AxisResponse(five));
        main.get().findViewById(R.id.explore_btn).performClick();
        TopicsActivity topics = open(main.get(), TopicsActivity.class);

        // The click on News must be refused, so News has to be one of the five topics kept.
        CheckBox news = checkBoxOf(waitForText(topics, "News"));
        news.performClick();

        // The refusal shows as an alert dialog, and the checkbox stays checked.
        assertEquals("Minimum topics selection has been reached",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(news.isChecked());
        Thread.sleep(500); // time for an unfollow request to reach the server, had one been sent
        // The store must still follow topic:99, and the saved list must still hold five entries.
        awaitFollows("topic:99", true);
        assertEquals(5, settings.getUserAxis().data.size());
    }

    /**
     * Pauses and resumes MainActivity, then reads each tab's text. A tab with no text comes out as
     * "null" through String.valueOf.
     */
    private List<String> tabTitles() {
        main.pause().resume();
        TabLayout tabs = (TabLayout) main.get().findViewById(R.id.tab_layout);
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = String.valueOf(tabs.getTabAt(i).getText());
        }
        return Arrays.asList(titles);
    }

    /**
     * Finds the signed-in user in the server store by the access token of the app's current
     * account. It then waits until that user's follows contain the axis, when follows is true, or
     * lack it, when follows is false.
     */
    private void awaitFollows(final String axis, final boolean follows) throws Exception {
        final long user = api.server().store().userIdByToken(
                AppComponent.obtain(main.get()).getAccountHelper().getAccountData().token.accessToken);
        ApiServerRule.await(() -> api.server().store().follows(user).contains(axis) == follows);
    }

    /** The follow toggle of a topic row. */
    static CheckBox checkBoxOf(View row) {
        // findViewById also matches the view itself, so no climbing happens when row already is
        // the toggle or holds one.
        while (row.findViewById(R.id.add) == null) {
            row = (View) row.getParent();
        }
        return (CheckBox) row.findViewById(R.id.add);
    }

    /** The topmost clickable view showing the text, once the screen has loaded it. */
    static View waitForText(final Activity activity, final String text) throws Exception {
        final View[] found = new View[1];
        // The assignment inside the lambda keeps the match in a one-element array, because a
        // lambda can only write through an effectively final holder.
        ApiServerRule.await(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        View view = found[0];
        // Climbs to the nearest clickable ancestor. If no ancestor is clickable, it stops at the
        // topmost View and returns that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Waits until the activity starts one of the given class and returns that intent. */
    static Intent started(final Activity from, final Class<? extends Activity> target) throws Exception {
        final Intent[] found = new Intent[1];
        ApiServerRule.await(() -> {
            // getNextStartedActivity removes each intent it returns, so intents for other classes
            // are consumed and skipped until one for the target class shows up.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(target.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
