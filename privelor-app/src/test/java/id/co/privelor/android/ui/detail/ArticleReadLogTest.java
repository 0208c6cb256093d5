/*
 * Checks that opening an article and then closing its screen sends a read log to the test server.
 * That log must carry the signed-in user's id and the article id in its property object. serverLog
 * scans the logs the server received and returns the first whose action equals the given code.
 */
package id.co.privelor.android.ui.detail;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.gcm.GcmIntentServiceTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ArticleReadLogTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /** The first log the server received with this action code, or null. */
    static JsonObject serverLog(ApiServerRule api, int action) {
        // Logs are scanned in the store's order; every log must have an integer action field, or
        // getAsInt fails on it.
        for (JsonElement log : api.server().store().logs()) {
            if (log.getAsJsonObject().get("action").getAsInt() == action) {
                return log.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void readingAnArticleSendsItsReadLogToTheServer() throws Exception {
        GcmIntentServiceTest.logIn(api);
        ActivityController<DetailActivity> screen = Robolectric.buildActivity(DetailActivity.class,
                DetailActivity.createIntent(RuntimeEnvironment.getApplication(), 102, "top_stories", 1)).setup();
        ApiServerRule.await(() -> GcmIntentServiceTest.shows(screen.get().getWindow().getDecorView(),
                "Central bank holds rates steady as inflation cools"));
        ApiServerRule.await(() -> true);

        // Calling finish() before pause, stop and destroy makes the activity report itself as
        // finishing during teardown, as when the user leaves the screen.
        screen.get().finish();
        screen.pause().stop().destroy();

        // The log may reach the server after teardown returns, so it is polled for instead of
        // checked at once.
        ApiServerRule.await(() -> serverLog(api, 102) != null);
        JsonObject read = serverLog(api, 102);
        assertEquals(api.server().store().userIdByEmail("reader@news.example").longValue(), read.get("user_id").getAsLong());
        assertEquals(102, read.getAsJsonObject("property").get("article_id").getAsLong());
    }
}
