/*
 * Drives the explore screens under Robolectric against the ApiServerRule server. Each test signs a
 * guest in with the default topics through the helpers of MyPrivelorHomeActivityTest, then builds
 * each activity by hand from the intent the previous screen started. Wherever a screen fills from
 * the server, the test polls with ApiServerRule.await. A follow is checked in three places: the
 * row's checked state, the axes kept in PrivelorDb, and the server store's follows, held as
 * "type:id" strings. The list and row helpers read whatever fragment sits in the container, so
 * they serve the group list, the topic list and the search results alike.
 */
package com.talrabex.privelor.activity;

import static com.talrabex.privelor.activity.MyPrivelorHomeActivityTest.openTopStoriesAsGuest;
import static com.talrabex.privelor.activity.MyPrivelorHomeActivityTest.signInGuestWithDefaultTopics;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.service.SyncAxisService;
import com.talrabex.privelor.ui.ExploreAxisView;
import com.talrabex.privelor.util.IntentProvider;
import com.talrabex.privelor.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Exploring topics (groups, search), following one and opening its stream. */
@RunWith(RobolectricTestRunner.class)
public class ExploreHomeActivityTest {
    /**
     * JUnit builds a new test instance per test method, so every test gets its own rule and reads
     * its own server store through api.server().store().
     */
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void topicFollowedInAGroupIsSyncedAndOpensItsStream() throws Exception {
        ArticleListActivity articles = openTopStoriesAsGuest(api);
        // The add button lives on the topic wheel that openTopStoriesAsGuest has already opened.
        articles.circularController.findViewById(R.id.btnAdd).performClick();
        // Explore is started for a result, so the intent is taken from the for-result queue rather
        // than getNextStartedActivity.
        ShadowActivity.IntentForResult exploreIntent = shadowOf(articles).getNextStartedActivityForResult();
        ExploreHomeActivity explore = Robolectric.buildActivity(ExploreHomeActivity.class, exploreIntent.intent).setup().get();
        ListView groups = list(explore);
        // The group list is filled asynchronously, so the rows are only read once an adapter is
        // set.
        ApiServerRule.await(() -> groups.getAdapter() != null);
        row(groups, "Sports & Auto").performClick();
        // Runs the work the group click posted on the main looper, so the topic list is in the
        // container before list() looks it up again.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ListView topics = list(explore);
        // Waits for more than one row, not only a non-null adapter, before searching for the
        // Automotive row.
        ApiServerRule.await(() -> topics.getAdapter() != null && topics.getAdapter().getCount() > 1);
        ExploreAxisView automotive = (ExploreAxisView) row(topics, "Automotive");
        // The action view is the follow toggle; the row body is tapped separately below to open
        // the stream.
        automotive.actionView.performClick();
        assertTrue(automotive.isChecked());
        // 55 is the topic id that the stream test below also uses for Automotive.
        assertTrue(PrivelorDb.getInstance(explore).hasAxis("topic", 55));
        // Drops earlier service starts, so the service read after opening the stream comes from
        // that stream rather than from the follow tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        automotive.performClick();
        ArticleListActivity automotiveStream = Robolectric.buildActivity(ArticleListActivity.class,
                shadowOf(explore).getNextStartedActivity()).setup().get();
        ApiServerRule.await(() -> automotiveStream.listView != null);
        assertEquals("Automotive", title(automotiveStream));

        // Opening the stream is what starts the sync, so the follow reaches the server only after
        // this service runs.
        Intent sync = shadowOf(automotiveStream).getNextStartedService();
        assertEquals(SyncAxisService.class.getName(), sync.getComponent().getClassName());
        // Robolectric only records started services, so the service is created and given the
        // command by hand (flags 0, start id 1).
        Robolectric.buildService(SyncAxisService.class, sync).create().startCommand(0, 1);
        long user = PrefUtil.getUserId(explore);
        // The server stores follows as "type:id", so topic 55 appears as "topic:55".
        ApiServerRule.await(() -> api.server().store().follows(user).contains("topic:55"));
    }

    @Test
    public void topicStreamOffersFollowAndRelatedTopics() throws Exception {
        // No topic wheel is needed here, so only the sign-in and the default topics are set up.
        signInGuestWithDefaultTopics(api);
        Context context = RuntimeEnvironment.getApplication();
        // Opens the topic stream straight from its intent, as a link or list tap would.
        ArticleListActivity stream = Robolectric.buildActivity(ArticleListActivity.class,
                IntentProvider.createTopicIntent(context, "topic", 55, "Automotive")).setup().get();
        ApiServerRule.await(() -> stream.listView != null);

        View follow = stream.findViewById(R.id.follow_topic);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // The toast is the only signal that the follow call has returned, so both stores are
        // checked only after it appears.
        ApiServerRule.await(() -> "Topic Followed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(api.server().store().follows(PrefUtil.getUserId(context)).contains("topic:55"));
        assertTrue(PrivelorDb.getInstance(context).hasAxis("topic", 55));

        // Tapping the title area in the custom action bar view opens the related-topics panel.
        stream.getActionBar().getCustomView().findViewById(R.id.category_container).performClick();
        ApiServerRule.await(() -> stream.relatedTopicsLayout.findViewById(R.id.tv_RelatedName) != null);
        TextView related = (TextView) stream.relatedTopicsLayout.findViewById(R.id.tv_RelatedName);
        String relatedTopic = related.getText().toString();
        ((View) related.getParent()).performClick();
        // Choosing a related topic closes the panel, which nulls relatedTopicsLayout, and reloads
        // the stream under the new title.
        ApiServerRule.await(() -> stream.relatedTopicsLayout == null && stream.listView.getAdapter() != null);
        assertEquals(relatedTopic, title(stream));
    }

    @Test
    public void searchNeedsFourLettersAndFollowsStayAtEightOrMore() throws Exception {
        signInGuestWithDefaultTopics(api);
        ExploreHomeActivity explore = Robolectric.buildActivity(ExploreHomeActivity.class).setup().get();
        ((Toolbar) explore.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_explore_search, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The SearchView only exists once the search action has run and the looper has drained.
        SearchView query = (SearchView) ((Toolbar) explore.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        ListView results = list(explore);

        // Three letters start no request, so the loading view never leaves GONE.
        query.setQuery("tec", true);
        assertEquals(View.GONE, ((View) results.getParent()).findViewById(R.id.loading_view).getVisibility());   // nothing asked
        // Four letters do send the query, and its results arrive asynchronously.
        query.setQuery("tech", true);
        ApiServerRule.await(() -> results.getAdapter() != null);
        ExploreAxisView technology = (ExploreAxisView) row(results, "Technology");
        // Technology is one of the default topics, so it shows as already followed.
        assertTrue(technology.isChecked());
        technology.actionView.performClick();   // unfollow one of the 8 topics
        // Explore refuses to go below eight topics, whereas the My Privelor editor allows down to
        // five.
        assertEquals("We're sorry you can't delete more topics, you must have at least 8 topics", ShadowToast.getTextOfLatestToast());
        assertTrue(technology.isChecked());
        // 40 is Technology's id, the same id FilterActivityTest opens as topic/40/Technology, so
        // the local row must survive the refused unfollow.
        assertTrue(PrivelorDb.getInstance(explore).hasAxis("topic", 40));
    }

    /** The topic name in the stream's action bar. */
    private static String title(ArticleListActivity stream) {
        return ((TextView) stream.getActionBar().getCustomView().findViewById(R.id.category_title)).getText().toString();
    }

    /**
     * Looked up afresh on every call because the fragment in the container is replaced when a
     * group is opened.
     */
    private static ListView list(Activity explore) {
        return (ListView) explore.getFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.list_view);
    }

    /** The list row (or its topic view) that shows this name. */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convertView, so rows scrolled off screen can
            // still be matched.
            View row = list.getAdapter().getView(i, null, list);
            View axis = row.findViewById(R.id.explore_axis);
            // Topic rows wrap an explore_axis view that carries the tags and the follow toggle,
            // and group rows do not, so the inner view is preferred when present.
            View named = axis != null ? axis : row;
            // Groups are tagged under name and topics under key_topic_name, so either tag can
            // match.
            if (name.equals(named.getTag(R.id.name)) || name.equals(named.getTag(R.id.key_topic_name))) return named;
        }
        throw new AssertionError("no row " + name);
    }
}
