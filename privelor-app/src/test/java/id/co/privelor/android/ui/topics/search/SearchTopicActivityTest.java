/*
 * Opens topic search from the topic list's menu and searches for "news". It checks which results
 * are already followed, then follows one and waits for the server store to record it. It reaches
 * MainActivity from the welcome screen through ApiServerRule.open and matches results by their
 * exact, shown text.
 */
package id.co.privelor.android.ui.topics.search;

import static id.co.privelor.android.ApiServerRule.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.topics.TopicsActivity;
import id.co.privelor.android.ui.welcome.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class SearchTopicActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void findsTopicsByNameAndFollowsOne() throws Exception {
        // as on a device without Play services: the Facebook SDK's bind fails instead of connecting a null binder
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = open(welcome, MainActivity.class);
        main.findViewById(R.id.explore_btn).performClick();
        TopicsActivity topics = open(main, TopicsActivity.class);
        // The search screen is reached through the topic list's action_search menu item.
        shadowOf(topics).clickMenuItem(R.id.action_search);
        SearchTopicActivity search = open(topics, SearchTopicActivity.class);

        ((android.support.v7.widget.SearchView) search.findViewById(R.id.action_search)).setQuery("news", true);

        // "News" and "National News" are separate matches because find compares the whole text,
        // not a part of it.
        CheckBox news = followToggle(waitForText(search, "News"));
        CheckBox national = followToggle(waitForText(search, "National News"));
        assertTrue(news.isChecked());
        assertFalse(national.isChecked());
        // The source section stays hidden for a topic search.
        assertEquals(View.GONE, search.findViewById(R.id.source_container).getVisibility());

        national.performClick();
        final long user = api.server().store().userIdByToken(
                AppComponent.obtain(search).getAccountHelper().getAccountData().token.accessToken);
        // Following National News must put "topic:2" into this user's follows.
        ApiServerRule.await(() -> api.server().store().follows(user).contains("topic:2"));
    }

    /**
     * Looks for the toggle only in the name view's direct parent, so the toggle must be a sibling
     * of the name.
     */
    static CheckBox followToggle(View name) {
        return (CheckBox) ((View) name.getParent()).findViewById(R.id.add);
    }

    /**
     * Unlike TopicsActivityTest.waitForText, this returns the matched TextView itself, not a
     * clickable ancestor.
     */
    static View waitForText(final Activity activity, final String text) throws Exception {
        final View[] found = new View[1];
        ApiServerRule.await(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /**
     * Searches depth-first and returns the first match in child order. A view counts only if it is
     * shown and its whole text equals the given text, so hidden copies are skipped.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
