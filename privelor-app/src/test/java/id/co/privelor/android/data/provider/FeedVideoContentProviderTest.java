/*
 * Checks that videos loaded by the app are served by FeedVideoContentProvider. The test follows
 * the start-up flow from welcome to the home screen and then selects the videos tab. It polls the
 * provider until the top_videos stream holds four rows, then checks the first row in _id order.
 */
package id.co.privelor.android.data.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.content.Intent;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.welcome.WelcomeActivity;
import id.co.privelor.android.ui.widget.BottomTabLayout;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedVideoContentProviderTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    static Cursor topVideos() {
        // The stream name appears both in the URI path and in the selection; ordering by _id
        // returns rows in the order they were stored.
        return RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.withAppendedPath(FeedVideoContentProvider.VIDEOS_URI, "top_videos"),
                new String[] {"video_id", "title"}, "video.stream_name = ?", new String[] {"top_videos"}, "video._id");
    }

    @Test
    public void videosTheAppLoadedAreServedByTheProvider() throws Exception {
        // the program's start: welcome (guest login, topics), then home, then its videos tab
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent[] home = new Intent[1];
        // The assignment inside the condition keeps the intent welcome starts for home once the
        // guest login ends.
        ApiServerRule.await(() -> (home[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home[0]).setup().get();
        ((BottomTabLayout) main.findViewById(R.id.bottom_navigation)).getTabAt(MainActivity.TAB_VIDEOS).select();

        // the tab's pager makes its pages after a layout pass, so the clock has to move
        ApiServerRule.await(() -> {
            // Each round moves the clock 100 ms, so the pager's delayed layout work can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Cursor rows = topVideos();
            int count = rows.getCount();
            // Each poll closes its cursor, so repeated queries leave none open.
            rows.close();
            // Four is the number of top videos the seed serves.
            return count == 4;
        });
        Cursor rows = topVideos();
        rows.moveToFirst();
        assertEquals("v2", rows.getString(0)); // top videos: most viewed first
        assertEquals("Derby highlights: the late header", rows.getString(1));
        rows.close();
    }
}
