/*
 * Opens an article through the article list and drives its share panel. The share menu item shows
 * the panel and a tap on its container hides it. "More" goes through a chooser to an installed
 * app. The Twitter button signs in through TwitterActivity and offers a tweet, and the Facebook
 * button offers a post. openFirstArticle builds a list from a stream intent, clicks its first row
 * and returns the detail screen once the article has loaded, and link checks compare against the
 * ApiServerRule server's base URL.
 */
package com.talrabex.privelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.ConnectActivityTest.Flow;
import com.talrabex.privelor.ui.ShareView;
import com.talrabex.privelor.util.IntentProvider;
import com.talrabex.privelor.util.PrefUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing the open article from its share panel (ShareView): other apps, Twitter, Facebook. */
@RunWith(RobolectricTestRunner.class)
public class ShareArticleTest {
    /**
     * Title of the first top story; the chooser test expects the shared text to start with it.
     */
    private static final String TITLE = "Parliament passes new transit budget after late-night session";

    @Rule public ApiServerRule api = new ApiServerRule();

    @After
    public void runPendingPosts() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chooserListsTheAppsAndSendsTheArticleLink() throws Exception {
        Flow.guest();
        Flow.installShareApp("com.example.chat", "Chat");
        ArticleDetailActivity detail = openFirstArticle(IntentProvider.createTopStoriesIntent(RuntimeEnvironment.getApplication()));
        ShareView panel = (ShareView) detail.findViewById(R.id.share_view);
        // The share menu item shows the panel, and a click on its container hides it again.
        shadowOf(detail).clickMenuItem(R.id.action_share);
        assertTrue(panel.isShown());
        detail.findViewById(R.id.share_layout_container).performClick();
        assertFalse(panel.isShown());

        shadowOf(detail).clickMenuItem(R.id.action_share);
        detail.findViewById(R.id.btn_moreShare).performClick();
        Intent sent = Flow.pickFirstShareApp(detail);
        assertEquals("com.example.chat", sent.getComponent().getPackageName());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(TITLE + "\n\n" + api.server().baseUrl() + "_"));
    }

    @Test
    public void twitterShareSignsInThenOffersTheTweetWithTheLink() throws Exception {
        Flow.guest();
        // the names twitter4j looked up at the first tweet (cached by TwitterShareDialog)
        PrefUtil.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("myTwitterUserName", "Demo Reader").putString("myTwitterScreenName", "demoreader").commit();
        ArticleDetailActivity detail = openFirstArticle(IntentProvider.createTopStoriesIntent(RuntimeEnvironment.getApplication()));
        shadowOf(detail).clickMenuItem(R.id.action_share);
        detail.findViewById(R.id.btn_shareToTw).performClick();
        Intent signIn = shadowOf(detail).getNextStartedActivity();
        assertEquals(TwitterActivity.class.getName(), signIn.getComponent().getClassName());
        // Hands back a successful TwitterActivity result carrying the token and secret under the
        // keys the detail screen reads, without building TwitterActivity itself.
        shadowOf(detail).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra("key_ouauth_token", "tw-token-1").putExtra("key_ouauth_token_secret", "tw-secret-1"));

        // The screen name shown is the cached one from prefs with "@" in front.
        assertEquals("@demoreader", ((TextView) detail.findViewById(R.id.screen_name)).getText().toString());
        String tweet = ((EditText) detail.findViewById(R.id.tweet_message)).getText().toString();
        // The tweet text carries the article link after a space.
        assertTrue(tweet, tweet.contains(" " + api.server().baseUrl() + "_"));
        detail.findViewById(R.id.tweet_button).performClick();
        // After tweeting, the message field can no longer be found, showing that the tweet dialog
        // closed.
        assertNull(detail.findViewById(R.id.tweet_message));
    }

    @Test
    public void facebookShareOffersTheArticleAndPostsIt() throws Exception {
        Flow.guest();
        Flow.facebookSdkHoldsToken("fb-token-1");
        api.server().store().addArticle("Quiet week for the city's clinics", 301, 77); // no picture, alone in its topic
        // Opening topic 77, the same id passed to addArticle above, makes that article the first
        // row of the list.
        ArticleDetailActivity detail = openFirstArticle(IntentProvider.createTopicIntent(RuntimeEnvironment.getApplication(), "topic", 77, "Sexuality"));
        shadowOf(detail).clickMenuItem(R.id.action_share);
        detail.findViewById(R.id.btn_shareToFb).performClick();
        // Drains the main looper so the Facebook dialog posted by the click is showing before its
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        EditText message = (EditText) detail.findViewById(R.id.message);
        // The offered message starts with the article title and a blank line.
        assertTrue(message.getText().toString().startsWith("Quiet week for the city's clinics\n\n"));
        detail.findViewById(R.id.post).performClick();
        assertEquals("Posting into your Facebook timeline", ShadowToast.getTextOfLatestToast());
        // After posting, the post button is gone, showing that the Facebook dialog closed.
        assertNull(detail.findViewById(R.id.post));
    }

    /** A stream list (top stories as the start opens it, or a topic) and a tap on its first article. */
    private static ArticleDetailActivity openFirstArticle(Intent stream) throws Exception {
        // The list's rows arrive from the server asynchronously, so they are awaited before any
        // click.
        final ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, stream).setup().get();
        ApiServerRule.await(new ApiServerRule.Condition() {
            @Override public boolean holds() {
                // listView can still be null before the list is set up, so the null check comes
                // before counting children.
                return list.listView != null && list.listView.getChildCount() > 0;
            }
        });
        // Clicking the first row starts the detail screen, whose intent is then taken from the
        // list's shadow.
        list.listView.getChildAt(0).performClick();
        final ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ApiServerRule.await(new ApiServerRule.Condition() {
            @Override public boolean holds() {
                View loading = detail.findViewById(R.id.loading_indicator);
                // The indicator is looked up on each poll because it may not exist yet; GONE marks
                // the article as loaded and the share menu as usable.
                return loading != null && loading.getVisibility() == View.GONE;
            }
        });
        return detail;
    }
}
