/*
 * Runs one sync of TopStoriesSyncService through the shared sync helper, after login. It then
 * polls the feed stream provider until the top_stories stream returns twelve rows, and checks that
 * the first row in _id order has id 101 and the lead headline.
 */
package id.co.privelor.android.data.syncadapter;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.net.Uri;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.data.provider.FeedStreamContentProvider;
import id.co.privelor.android.data.syncnotif.NotificationSyncServiceTest;
import id.co.privelor.android.gcm.GcmIntentServiceTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopStoriesSyncServiceTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    static Cursor topStories() {
        Uri uri = Uri.withAppendedPath(FeedStreamContentProvider.FEED_STREAM_URI, "top_stories");
        return RuntimeEnvironment.getApplication().getContentResolver().query(uri,
                new String[] {"feeds.id", "title"}, "feeds.stream_name = ?",
                new String[] {"top_stories"}, "feeds._id");
    }

    /**
     * Closes the cursor after counting, since the await below calls this on every poll.
     */
    static int count() {
        Cursor rows = topStories();
        int n = rows.getCount();
        rows.close();
        return n;
    }

    @Test
    public void syncFillsTheTopStoriesProvider() throws Exception {
        GcmIntentServiceTest.logIn(api);

        NotificationSyncServiceTest.sync(TopStoriesSyncService.class, FeedStreamContentProvider.AUTHORITY);

        // the adapter stores the answer on the main thread, after the sync thread has ended; the
        // provider joins each row with the stream's pagination row, which the sync stores too
        ApiServerRule.await(() -> count() == 12);
        Cursor rows = topStories();
        rows.moveToFirst();
        // 101 is the id of the first story the seed serves, so it should also be the first stored.
        assertEquals(101, rows.getLong(0));
        assertEquals("Parliament passes new transit budget after late-night session", rows.getString(1));
        rows.close();
    }
}
