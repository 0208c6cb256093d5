package id.co.privelor.android.data.syncadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void syncFillsTheTopStoriesProvider() throws Exception {
        GcmIntentServiceTest.logIn(api);

        NotificationSyncServiceTest.sync(TopStoriesSyncService.class, FeedStreamContentProvider.AUTHORITY);

        Uri topStories = Uri.withAppendedPath(FeedStreamContentProvider.FEED_STREAM_URI, "top_stories");
        Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(topStories,
                new String[] {"feeds.id", "title", "pagination"}, "feeds.stream_name = ?",
                new String[] {"top_stories"}, "feeds._id");
        assertTrue(rows.getCount() > 1);
        rows.moveToFirst();
        assertEquals(101, rows.getLong(0));
        assertEquals("Parliament passes new transit budget after late-night session", rows.getString(1));
        assertTrue(rows.getString(2).contains("cursor"));
        rows.close();
    }
}
