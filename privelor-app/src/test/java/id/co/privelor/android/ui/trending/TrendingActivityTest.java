/*
 * Signs in as a reader, opens the News tab and follows its trending row into TrendingActivity. It
 * checks that the trending lists both articles and tweets, and that an article row opens
 * DetailActivity. The shared setup and the clock-driven wait come from DetailActivityTest. texts
 * gathers every TextView's text under a view, so the checks match by content.
 */
package id.co.privelor.android.ui.trending;

import static id.co.privelor.android.ui.detail.DetailActivityTest.awaitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.DeeplinkHandler;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.detail.DetailActivityTest;
import id.co.privelor.android.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrendingActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void trendingRowOpensItsArticlesAndTweets() throws Exception {
        DetailActivityTest.logInAsReader(api);
        MainActivity main = DetailActivityTest.startMain();
        // the News tab's stream carries the trending row of the "Transit budget" trending
        ((DeeplinkHandler) main.getSupportFragmentManager().findFragmentById(R.id.content_frame)).selectTab(1);
        View content = main.findViewById(R.id.content_frame);
        awaitWithClock(() -> texts(content).contains("Transit budget"));

        // Climbs from the trending title to the RecyclerView's direct child, the item view that
        // handles the row's click.
        View row = content.findViewById(R.id.trending_title_view);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent[] next = new Intent[1];
        // The first intent started after the click is taken as the trending screen; its class is
        // not checked.
        ApiServerRule.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        TrendingActivity trending = Robolectric.buildActivity(TrendingActivity.class, next[0]).setup().get();
        RecyclerView list = (RecyclerView) trending.findViewById(R.id.list);
        // Only the tweet text is waited for. The article and handle checks below expect those
        // texts to be in the list already by then.
        ApiServerRule.await(() -> texts(list).contains("Night buses at last! #transitbudget"));

        assertEquals("Transit budget", trending.getSupportActionBar().getTitle());
        assertTrue(texts(list).contains("Parliament passes new transit budget after late-night session"));
        assertTrue(texts(list).contains("@budgetwatch"));

        // The first row must open DetailActivity for article 101. The default of -1 makes a
        // missing extra fail the assertion.
        list.getChildAt(0).performClick();
        Intent article = shadowOf(trending).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(101L, article.getLongExtra(DetailActivity.EXTRA_ARTICLE_ID, -1));
    }

    /**
     * Collects texts depth-first in child order. A TextView is read for its own text and is never
     * searched as a group.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
