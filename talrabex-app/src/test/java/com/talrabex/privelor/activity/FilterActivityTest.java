/*
 * Sends deep links to FilterActivity as ACTION_VIEW intents, then builds and checks the screen it
 * starts. Article links lead to ArticleDetailActivity, and stream links carry type, id, name and a
 * source segment. An article link with no id starts nothing and finishes. Without a signed-in
 * account, any link leads to the walkthrough.
 */
package com.talrabex.privelor.activity;

import static com.talrabex.privelor.activity.ArticleListActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void privelorLinksOpenTheArticleAndTheTopicStream() throws Exception {
        // A guest account is needed first; without one the link goes to the walkthrough, as the
        // last test shows.
        signIn("auth/guest", "{\"device_token\":\"\",\"uuid\":\"filter-test\"}");
        Intent article = follow("privelor://article/103");
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, article).setup().get();
        // The detail fills from the server, so the title is read only after the loading indicator
        // exists and has gone.
        ApiServerRule.await(() -> detail.findViewById(R.id.loading_indicator) != null
                && detail.findViewById(R.id.loading_indicator).getVisibility() == View.GONE);
        assertEquals("Smartphone makers race to fold screens without creases",
                ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());

        // Segments after "stream" are type, id, name and a final PRIVELOR segment; the stream
        // title comes from the name segment.
        Intent stream = follow("privelor://stream/topic/40/Technology/PRIVELOR");
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, stream).setup().get();
        ApiServerRule.await(() -> list.listView != null);
        assertEquals("Technology", ArticleListActivityTest.actionBarTitle(list));
    }

    @Test
    public void articleLinkWithoutAnIdClosesWithoutOpeningAScreen() throws Exception {
        signIn("auth/guest", "{\"device_token\":\"\",\"uuid\":\"filter-test\"}");
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("privelor://article"))).setup().get();
        // No next activity is recorded, so the link was dropped without a screen.
        assertNull(shadowOf(filter).getNextStartedActivity());
        assertTrue(filter.isFinishing());
    }

    @Test
    public void linkBeforeAnyAccountLeadsToTheWalkthrough() {
        // No sign-in is done here, so no account exists when the link arrives.
        Intent next = follow("privelor://article/103");
        assertEquals(WalkthroughActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Sends the link as the system does and returns the screen FilterActivity starts. */
    private static Intent follow(String link) {
        // setup() runs onCreate, where FilterActivity starts its next screen.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Null when FilterActivity started nothing.
        return shadowOf(filter).getNextStartedActivity();
    }
}
