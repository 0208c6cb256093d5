/*
 * Drives the deep-link filter activity with VIEW intents and checks where each link leads. For a
 * signed-in reader, an article link and a video link each start their own detail screen, which
 * then loads the matching headline from the test server. A signed-out user is sent to the entrance
 * screen with the original link kept as intent data. A custom-scheme link of a kind the filter
 * does not route just finishes the filter.
 */
package id.co.privelor.android.inappdeeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.detail.DetailActivityTest;
import id.co.privelor.android.ui.entrance.EntranceActivity;
import id.co.privelor.android.ui.videodetail.VideoDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkFilterActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /** What the host does for a tapped link: a VIEW intent to the filter, which starts the next screen. */
    private static Intent open(String link) {
        // setup() runs create, start and resume, so the filter has done its routing by the time it
        // returns. getNextStartedActivity then hands back the intent it started, or null if it
        // started none.
        Activity filter = Robolectric.buildActivity(DeepLinkFilterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        return shadowOf(filter).getNextStartedActivity();
    }

    @Test
    public void articleAndVideoHashLinksOpenTheirScreens() throws Exception {
        DetailActivityTest.logInAsReader(api);

        // Only the target component is checked here; building DetailActivity from that same intent
        // then shows the intent carries enough to load the article.
        Intent article = open("http://newsly.example/_tb101x");
        assertEquals(DetailActivity.class.getName(), article.getComponent().getClassName());
        final Activity detail = Robolectric.buildActivity(DetailActivity.class, article).setup().get();
        // Loading from the test server is asynchronous, so the header title is polled instead of
        // read once.
        ApiServerRule.await(() -> "Parliament passes new transit budget after late-night session"
                .equals(text(detail.findViewById(R.id.detail_header_view))));

        Intent video = open("http://newsly.example/v_vh1bud");
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        final Activity player = Robolectric.buildActivity(VideoDetailActivity.class, video).setup().get();
        ApiServerRule.await(() -> "Transit budget explained in two minutes"
                .equals(text(player.findViewById(R.id.video_header_view))));
    }

    @Test
    public void loggedOutUserIsSentToTheEntranceWithTheLink() {
        Intent next = open("http://newsly.example/_tb101x");

        assertEquals(EntranceActivity.class.getName(), next.getComponent().getClassName());
        // The link is kept as the intent data, so the entrance screen receives the link that was
        // opened.
        assertEquals(Uri.parse("http://newsly.example/_tb101x"), next.getData());
    }

    @Test
    public void appLinkOfAnUnknownKindClosesTheFilter() throws Exception {
        DetailActivityTest.logInAsReader(api);

        // Built directly instead of through open, because here the filter starts nothing and the
        // test checks that it is finishing.
        Activity filter = Robolectric.buildActivity(DeepLinkFilterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("privelor://promo"))).setup().get();
        assertTrue(filter.isFinishing());
    }

    /**
     * Reads the title TextView inside a header view; both detail screens place their headline
     * under the same title id within their header.
     */
    private static CharSequence text(android.view.View header) {
        return ((TextView) header.findViewById(R.id.title)).getText();
    }
}
