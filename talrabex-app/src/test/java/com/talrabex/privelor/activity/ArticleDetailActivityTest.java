/*
 * Drives the article screens end to end against the API server that ApiServerRule starts for each
 * test. Each test first signs in through ArticleListActivityTest.signIn, which writes the account
 * into PrefUtil. It then opens the detail screen, either by tapping a top-stories row through
 * openRow or from a VIEW intent. Robolectric only records the activities a click would start, so
 * each hop to the image viewer, web view, player or list is made by building the recorded intent
 * by hand. Effects on the server, such as favourites, are read back over plain HTTP by
 * favourites(), with the token the app holds.
 */
package com.talrabex.privelor.activity;

import static com.talrabex.privelor.activity.ArticleListActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;
import com.talrabex.privelor.util.IntentProvider;
import com.talrabex.privelor.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {
    /**
     * A rule field starts the server before each test and stops it after, so favourites changed in
     * one test do not carry into the next.
     */
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void articleFromTheListShowsBodyAndOpensImageAndLink() throws Exception {
        signIn("auth/guest", "{\"device_token\":\"\",\"uuid\":\"detail-test\"}");
        // openRow returns only once the loading indicator is gone, so the title and body views are
        // filled when they are read here.
        ArticleDetailActivity detail = openRow(0);
        assertEquals("Parliament passes new transit budget after late-night session",
                ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        ViewGroup body = (ViewGroup) detail.findViewById(R.id.container);
        // The paragraph is taken by its position in the container, so changing the order of the
        // container's children breaks this lookup.
        TextView paragraph = (TextView) body.getChildAt(1);
        assertTrue(paragraph.getText().toString().contains("forty new electric buses"));

        detail.findViewById(R.id.header_image).performClick();
        // The click only records an intent; getNextStartedActivity pops it, and building
        // ImageViewerActivity from it is what makes the viewer load the picture.
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), image.getComponent().getClassName());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, image).setup().get();
        // The bitmap is set asynchronously, so await keeps idling the main looper for up to ten
        // seconds until the viewer's field is no longer null.
        ApiServerRule.await(() -> viewer.bitmap != null);

        Spanned text = (Spanned) paragraph.getText();
        // Calling onClick on the first ClickableSpan does what a tap on the paragraph's first link
        // would do; the test relies on that link being the full-text one.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(paragraph);
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        // The link reaches WebViewActivity through the "load_url" extra, and the built activity
        // must load exactly that address into its WebView.
        assertEquals("https://daily.example/budget/full-text", link.getStringExtra("load_url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        assertEquals("https://daily.example/budget/full-text",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void videoOpensThePlayerAndNightModeDarkensTheArticle() throws Exception {
        signIn("auth/guest", "{\"device_token\":\"\",\"uuid\":\"detail-test\"}");
        // Row 2 is the third top-stories article, the one whose media thumbnail opens
        // VideoActivity.
        ArticleDetailActivity detail = openRow(2);
        assertEquals("Smartphone makers race to fold screens without creases",
                ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());

        detail.findViewById(R.id.media_item_thumb).performClick();
        Intent video = shadowOf(detail).getNextStartedActivity();
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        // The player loads an HTML page through loadDataWithBaseURL, not a URL, so the check
        // searches that page's data for the embed address with autoplay on.
        assertTrue(shadowOf((WebView) player.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data
                .contains("https://www.youtube.com/embed/fold9hinge1?autoplay=1"));

        // clickMenuItem runs the options-menu handler directly; afterwards the title on this same
        // open screen must be white and the night-mode preference must be set.
        shadowOf(detail).clickMenuItem(R.id.action_night_mode);
        assertEquals(Color.WHITE, ((TextView) detail.findViewById(R.id.detail_title)).getCurrentTextColor());
        assertTrue(PrefUtil.isNightMode(detail));
    }

    @Test
    public void readerFavouritesInTheDetailAndUnfavouritesInTheFavouritesList() throws Exception {
        // Favourites are tried with an email account here; the guest case is the next test.
        signIn("auth/login", "{\"email\":\"reader@news.example\",\"password\":\"secret123\"}");
        ArticleDetailActivity detail = openRow(0);
        shadowOf(detail).clickMenuItem(R.id.action_favorite);
        ApiServerRule.await(() -> "Artikel ditambahkan ke laman Favorites.".equals(ShadowToast.getTextOfLatestToast()));
        // Only one article is added, yet two titles come back, so the seeded account already
        // favours the fold-screen story, and the new one is listed first.
        assertEquals("[Parliament passes new transit budget after late-night session, Smartphone makers race to fold screens without creases]",
                favourites().toString());

        // The favourites stream is opened with the type and id extras ArticleListActivity reads,
        // type "favorites" with id 0, rather than through an IntentProvider helper.
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, new Intent(detail, ArticleListActivity.class)
                .putExtra("extra_topic_type", "favorites").putExtra("extra_topic_id", 0L)).setup().get();
        ApiServerRule.await(() -> list.listView != null);
        // Row 0 of the favourites list is the budget article, so its favourite icon removes it;
        // both the server and the rows the activity shows must then hold only the other article.
        list.listView.getChildAt(0).findViewById(R.id.favorite_icon_container).performClick();
        ApiServerRule.await(() -> "Artikel dihapus dari laman Favorites.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[Smartphone makers race to fold screens without creases]", favourites().toString());
        assertEquals("[Smartphone makers race to fold screens without creases]", ArticleListActivityTest.titles(list.listView).toString());
    }

    @Test
    public void guestIsRefusedFavouritesInDetailAndList() throws Exception {
        signIn("auth/guest", "{\"device_token\":\"\",\"uuid\":\"detail-test\"}");
        ArticleDetailActivity detail = openRow(0);
        shadowOf(detail).clickMenuItem(R.id.action_favorite);
        // The toast is asserted right after the click with no await, so the refusal for a guest
        // has to be shown synchronously.
        assertEquals("Sign In untuk menambahkan artikel ke laman Favorites.", ShadowToast.getTextOfLatestToast());

        // Clearing recorded toasts makes sure the next assertion sees the list screen's refusal
        // and not the one left from the detail screen.
        ShadowToast.reset();
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class,
                IntentProvider.createTopStoriesIntent(detail)).setup().get();
        ApiServerRule.await(() -> list.listView != null);
        list.listView.getChildAt(0).findViewById(R.id.favorite_icon_container).performClick();
        assertEquals("Sign In untuk menambahkan artikel ke laman Favorites.", ShadowToast.getTextOfLatestToast());
        // The guest's favourites on the server stay empty after both taps.
        assertEquals("[]", favourites().toString());
    }

    @Test
    public void hashLinkOpensItsArticle() throws Exception {
        signIn("auth/guest", "{\"device_token\":\"\",\"uuid\":\"detail-test\"}");
        // The article is added to the server's store only for this test, so it is in no seeded
        // list and the detail screen can only find it through the id in the link.
        long id = api.server().store().addArticle("Ferry line returns to the old harbour", 304); // no picture, no topics
        // The id is appended to the path of the VIEW intent's link, so the activity has to take
        // the id from the path and load that article.
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://privelor.co/_added" + id))).setup().get();
        // This screen is not waited on through the loading indicator; the wait is for the title
        // view to exist and hold text.
        ApiServerRule.await(() -> detail.findViewById(R.id.detail_title) != null
                && ((TextView) detail.findViewById(R.id.detail_title)).length() > 0);
        assertEquals("Ferry line returns to the old harbour",
                ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
    }

    /** Titles in the signed-in account's favourites, as the server has them. */
    static List<String> favourites() throws Exception {
        // Reads the favourites stream straight from the server with a GET, sending the token the
        // app saved at sign-in as a bearer token, so the result reflects the server and not the
        // app's screens.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + stub.apiserver.ApiServer.DEFAULT_PORT + "/stream/favorites").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + PrefUtil.getAccessToken(RuntimeEnvironment.getApplication()));
        JsonObject stream = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        List<String> titles = new ArrayList<String>();
        // Only the "title" of each element of the "data" array is kept, in server order, which the
        // bracketed string comparisons in the tests depend on.
        for (JsonElement article : stream.getAsJsonArray("data")) {
            titles.add(article.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    /** Opens top stories, taps the article row at the position and returns its detail screen once loaded. */
    static ArticleDetailActivity openRow(int position) throws Exception {
        // Opens top stories and waits until the activity has its listView.
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class,
                IntentProvider.createTopStoriesIntent(RuntimeEnvironment.getApplication())).setup().get();
        ApiServerRule.await(() -> list.listView != null);
        // setSelection scrolls the row into view; after the looper idles, its view is the child at
        // position minus the first visible position, because ListView only holds views for visible
        // rows.
        list.listView.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.listView.getChildAt(position - list.listView.getFirstVisiblePosition()).performClick();
        // The row click only records the intent, so the detail activity is built from it here.
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The loading indicator turning GONE is taken as the sign that the article has loaded.
        ApiServerRule.await(() -> detail.findViewById(R.id.loading_indicator) != null
                && detail.findViewById(R.id.loading_indicator).getVisibility() == View.GONE);
        return detail;
    }
}
