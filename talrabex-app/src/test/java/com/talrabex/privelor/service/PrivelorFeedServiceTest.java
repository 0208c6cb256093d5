/*
 * Drives PrivelorFeedService with explicit intents and reads its reply from the broadcasts the
 * application recorded. Every request goes through ask. ask clears earlier broadcasts, checks that
 * the manifest resolves the intent, runs handleIntent, then polls until a DATA_RECIEVER broadcast
 * appears. One test sends a feed request with no stored token, which must leave a guest token the
 * ApiServerRule server recognises. The other takes the first topic from a category request and
 * feeds it back as a feed request.
 */
package com.talrabex.privelor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.util.PrefUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The partner launcher asks the feed service for articles and listens for its broadcast answer. */
@RunWith(RobolectricTestRunner.class)
public class PrivelorFeedServiceTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent ask(Intent request) throws Exception {
        // Setting the package makes the intent explicit, so resolveService below matches only this
        // app's declaration.
        request.setPackage(app.getPackageName());
        // Clearing matters when ask runs twice in one test; otherwise answer would return the
        // first reply again.
        shadowOf(app).clearBroadcastIntents();
        assertNotNull(app.getPackageManager().resolveService(request, 0));
        Robolectric.buildIntentService(PrivelorFeedService.class, request).handleIntent();
        // handleIntent may return before the reply is broadcast, so this polls until answer finds
        // it.
        ApiServerRule.await(() -> answer() != null);
        return answer();
    }

    /**
     * Returns the first recorded broadcast with the reply action, or null while none has been
     * sent.
     */
    private Intent answer() {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.talrabex.privelor.feed.DATA_RECIEVER".equals(sent.getAction())) {
                return sent;
            }
        }
        return null;
    }

    @Test
    public void feedRequestWithoutAccountGetsTopStoriesAsANewGuest() throws Exception {
        Intent answer = ask(new Intent("com.talrabex.privelor.START_PRIVELOR_FEED_SERVICE"));

        assertEquals(200, answer.getIntExtra("result", 0));
        // The token the service saved must map to a user on the server, which shows an account was
        // created for the guest.
        assertNotNull(api.server().store().userIdByToken(PrefUtil.getAccessToken(app)));
        JSONArray articles = new JSONArray(answer.getStringExtra("articleJson"));
        assertEquals("Parliament passes new transit budget after late-night session",
                articles.getJSONObject(0).getString("title"));
    }

    @Test
    public void categoryRequestAnswersWithTheFollowedTopicsAndTheFeedForEach() throws Exception {
        Intent answer = ask(new Intent("com.talrabex.privelor.START_PRIVELOR_CATEGORY_SERVICE"));

        JSONArray topics = new JSONArray(answer.getStringExtra("categoryJson"));
        assertEquals("top_stories", topics.getJSONObject(0).getString("type"));
        JSONObject news = topics.getJSONObject(1);
        assertEquals("topic", news.getString("type"));
        // The query of a topic entry is numeric, here 99 for News.
        assertEquals(99, news.getLong("query"));
        assertEquals("News", news.getString("name"));

        JSONObject top = topics.getJSONObject(0);
        // The top-stories entry's own type and query are passed back unchanged as extras, the way
        // a launcher would request that feed.
        Intent feed = ask(new Intent("com.talrabex.privelor.START_PRIVELOR_FEED_SERVICE")
                .putExtra("type", top.getString("type")).putExtra("query", top.getString("query")));
        // a full page of Top Stories (News has two articles)
        assertEquals(10, new JSONArray(feed.getStringExtra("articleJson")).length());
    }
}
