/*
 * Checks ArticleListActivity against the API server ApiServerRule starts: paging on scroll,
 * pull-to-refresh, a topic stream and switching to favourites. It also holds helpers other
 * activity tests share: signIn posts credentials to the server and saves the account into PrefUtil
 * the way the sign-in screens would, and titles reads article titles back out of a ListView's
 * items.
 */
package com.talrabex.privelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.network.model.response.Stream;
import com.talrabex.privelor.util.IntentProvider;
import com.talrabex.privelor.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleListActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void topStoriesShowPageTwoOnScrollAndReloadOnPull() throws Exception {
        signIn("auth/guest", "{\"device_token\":\"\",\"uuid\":\"list-test\"}");
        Context context = RuntimeEnvironment.getApplication();
        ArticleListActivity activity = Robolectric.buildActivity(ArticleListActivity.class,
                IntentProvider.createTopStoriesIntent(context)).setup().get();
        ApiServerRule.await(() -> activity.listView != null);
        // The first page holds ten articles; scrolling to the last row loads the next page, which
        // brings the total to twelve.
        assertEquals(10, titles(activity.listView).size());
        assertEquals("Parliament passes new transit budget after late-night session", titles(activity.listView).get(0));

        activity.listView.setSelection(activity.listView.getCount() - 1);
        ApiServerRule.await(() -> titles(activity.listView).size() == 12);
        // With no further page, the footer has to stop being visible, which await polls for.
        activity.listView.setSelection(activity.listView.getCount() - 1); // the last page: no more to load
        ApiServerRule.await(() -> activity.footerView.getVisibility() != View.VISIBLE);

        activity.listView.setSelection(0); // a pull starts from the top of the list
        // onRefresh is called directly in place of a pull gesture; the reload must drop page two
        // and leave the first ten rows.
        activity.onRefresh();
        ApiServerRule.await(() -> titles(activity.listView).size() == 10);
    }

    @Test
    public void topicAndFavouritesStreamsComeFromTheServer() throws Exception {
        signIn("auth/login", "{\"email\":\"reader@news.example\",\"password\":\"secret123\"}");
        Context context = RuntimeEnvironment.getApplication();
        ArticleListActivity activity = Robolectric.buildActivity(ArticleListActivity.class,
                IntentProvider.createTopicIntent(context, "topic", 40, "Technology")).setup().get();
        ApiServerRule.await(() -> activity.listView != null);
        // The action bar title is read from the custom view's category_title and must be the name
        // passed in the topic intent.
        assertEquals("Technology", actionBarTitle(activity));
        assertTrue(titles(activity.listView).contains("Smartphone makers race to fold screens without creases"));

        // The axis is switched in place on the open activity; the wait needs both currentAxis to
        // be favorites and isShowingFallback to return true before the rows are read.
        activity.onAxisSelected(new Axis("favorites", 0L, "Favorites", true));
        ApiServerRule.await(() -> "favorites".equals(activity.currentAxis.type) && activity.isShowingFallback());
        assertEquals("[Smartphone makers race to fold screens without creases]", titles(activity.listView).toString());
    }

    static String actionBarTitle(ArticleListActivity activity) {
        return ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.category_title)).getText().toString();
    }

    /** Titles of the article rows the list holds (ads and footer left out). */
    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            // Only Stream.Data items count, and items are read through getItemAtPosition, so rows
            // that are not laid out on screen are counted too.
            if (list.getItemAtPosition(i) instanceof Stream.Data) {
                titles.add(((Stream.Data) list.getItemAtPosition(i)).title);
            }
        }
        return titles;
    }

    /** Signs in on the stand-in server and keeps the account as the app's sign-in screens do. */
    static void signIn(String path, String json) throws Exception {
        // POSTs the JSON body to the given auth path on the server's default port; the path and
        // body choose between guest and email sign-in.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + stub.apiserver.ApiServer.DEFAULT_PORT + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        // The token, user id and provider are read from the response and saved one by one; the
        // saved token is what favourites() and the app's authenticated requests send.
        JsonObject account = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        Context context = RuntimeEnvironment.getApplication();
        PrefUtil.saveAccessToken(context, account.getAsJsonObject("token").get("access_token").getAsString());
        PrefUtil.saveUserId(context, account.get("id").getAsLong());
        PrefUtil.saveRegistrationProvider(context, account.getAsJsonObject("registered_via").get("provider").getAsString());
    }
}
