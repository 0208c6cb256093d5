/*
 * Tests the article detail screen against the test API server and supplies helpers that other test
 * classes call. The helpers sign in by posting to an auth endpoint and giving the parsed answer to
 * the account helper, run the welcome-then-main start, poll with the main looper's clock advanced,
 * and search depth-first for a view by class. The tests open an article from the stream and check
 * its header, body, related list and image viewer. They also change the font size, toggle a
 * favourite on the server, confirm that a guest gets the login prompt, and check that an unknown
 * article shows the error view.
 */
package id.co.privelor.android.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.welcome.WelcomeActivity;
import id.co.privelor.android.ui.widget.ArticleItem;
import id.co.privelor.android.ui.widget.DetailContentText;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /** Signs in as the log-in screens do: the server's answer to POST auth/{path} handed to AccountHelper. */
    public static AuthenticationResponse logIn(ApiServerRule api, String path, String body) throws Exception {
        // no Google Play services on this host: the advertising-id service (Facebook SDK) cannot be bound
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        HttpURLConnection c = (HttpURLConnection) new URL(api.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // try-with-resources closes the request body before the response is read. getInputStream
        // throws for an error status, so a refused sign-in fails the caller.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        AuthenticationResponse account = PrivelorApiConfig.GSON.fromJson(
                new InputStreamReader(c.getInputStream(), "UTF-8"), AuthenticationResponse.class);
        AppComponent.obtain(RuntimeEnvironment.getApplication()).getAccountHelper().logIn(account);
        return account;
    }

    public static AuthenticationResponse logInAsReader(ApiServerRule api) throws Exception {
        return logIn(api, "auth/login", "{\"email\":\"reader@news.example\",\"password\":\"secret123\"}");
    }

    /** Waits as ApiServerRule.await does, letting the app's delayed posts (tab focus, 500 ms) come due. */
    public static void awaitWithClock(ApiServerRule.Condition condition) throws Exception {
        ApiServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.holds();
        });
    }

    /** The program's start for the signed-in user: WelcomeActivity (topics), then the screen it opens. */
    public static MainActivity startMain() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The welcome screen starts the main screen only after its own work, so the intent is
        // polled for; the one-element array carries it out of the lambda.
        ApiServerRule.await(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** The first view of the given class under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // The root is tested first, so a matching root is returned even if its descendants also
        // match.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The loop condition doubles as the ViewGroup check, since a plain View has no children to
        // search; children are visited in index order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tappingAStreamItemShowsTheArticleItsImageAndRelatedArticles() throws Exception {
        logInAsReader(api);
        MainActivity main = startMain();
        View content = main.findViewById(R.id.content_frame);
        // Stream rows appear only after the server answers and delayed tab posts run, so the
        // clock-advancing wait is used.
        awaitWithClock(() -> find(content, ArticleItem.class) != null);

        find(content, ArticleItem.class).performClick();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        ViewGroup related = (ViewGroup) detail.findViewById(R.id.related_container);
        // Waits until related articles are added; the header and body assertions that follow have
        // no waits of their own.
        ApiServerRule.await(() -> related.getChildCount() > 0);

        assertEquals("Parliament passes new transit budget after late-night session",
                ((TextView) detail.findViewById(R.id.detail_header_view).findViewById(R.id.title)).getText().toString());
        ViewGroup body = (ViewGroup) detail.findViewById(R.id.detail_content_view);
        assertTrue(((TextView) body.getChildAt(0)).getText().toString().startsWith("Lawmakers approved the transit budget"));
        // The last related child is checked, expecting a trailing entry that points to more
        // articles from the same source.
        assertEquals("More from Daily Example", ((TextView) related.getChildAt(related.getChildCount() - 1)
                .findViewById(R.id.title)).getText().toString());

        detail.findViewById(R.id.detail_thumbnail_view).findViewById(R.id.image).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // Only the ending of the URL is compared, so the check does not depend on the host part of
        // the image address.
        assertTrue(viewer.getStringExtra(ImageViewerActivity.EXTRA_IMAGE_URL).endsWith("/images/article-101.png"));
        assertFalse(Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().get().isFinishing());
    }

    /** The screen as a stream opens it for article 101 (Top Stories). */
    private static DetailActivity openArticle101() throws Exception {
        // Uses the longer createIntent form with stream name and type strings, the form this
        // helper's comment ties to opening from a stream.
        Intent intent = DetailActivity.createIntent(RuntimeEnvironment.getApplication(), 101, "top_stories",
                "Top Stories", "Organic", 0, 0);
        final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Both conditions are needed: the content view may be visible before paragraphs are added,
        // or hold paragraphs while still hidden.
        ApiServerRule.await(() -> detail.findViewById(R.id.detail_content_view).isShown()
                && ((ViewGroup) detail.findViewById(R.id.detail_content_view)).getChildCount() > 0);
        return detail;
    }

    @Test
    public void fontSizeFollowsThePopupAndFavouriteTogglesOnTheServer() throws Exception {
        long reader = logInAsReader(api).id;
        DetailActivity detail = openArticle101();
        // The first body child is taken as the first paragraph, and its text size before the
        // change is the baseline.
        TextView paragraph = (TextView) ((ViewGroup) detail.findViewById(R.id.detail_content_view)).getChildAt(0);
        float before = paragraph.getTextSize();

        shadowOf(detail).clickMenuItem(R.id.action_menu_font);
        // The font menu opens a popup window, which is polled for through the application shadow's
        // latest popup.
        ApiServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ((RadioButton) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.font_large_button)).performClick();
        // The paragraph must be the app's DetailContentText, and its text size must grow after the
        // large option is picked.
        assertTrue(paragraph instanceof DetailContentText && paragraph.getTextSize() > before);

        // The first click must add article 101 on the server. Each click is awaited, so the second
        // click runs only after the first has reached the server.
        shadowOf(detail).clickMenuItem(R.id.favorite);
        ApiServerRule.await(() -> api.server().store().favorites(reader).contains(101L));
        shadowOf(detail).clickMenuItem(R.id.favorite);
        ApiServerRule.await(() -> !api.server().store().favorites(reader).contains(101L));
    }

    @Test
    public void guestIsAskedToLogInInsteadOfFavouriting() throws Exception {
        // Signs in as a guest through auth/guest with a device uuid; the returned id is used to
        // read that guest's favourites.
        long guest = logIn(api, "auth/guest", "{\"uuid\":\"test-device\"}").id;
        DetailActivity detail = openArticle101();

        shadowOf(detail).clickMenuItem(R.id.favorite);
        ApiServerRule.await(() -> detail.getSupportFragmentManager().findFragmentByTag("loginPopupDialog") != null);
        // An empty favourites list on the server shows the tap only opened the prompt and stored
        // no favourite.
        assertEquals(Collections.emptyList(), api.server().store().favorites(guest));
    }

    @Test
    public void articleTheServerLacksShowsTheErrorInsteadOfLoadingForever() throws Exception {
        logInAsReader(api);
        Intent intent = DetailActivity.createIntent(RuntimeEnvironment.getApplication(), 999, "top_stories",
                "Top Stories", "Organic", 0, 0);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        // Article 999 is absent from the server; the error view must show and the loading view
        // must be hidden afterwards.
        ApiServerRule.await(() -> detail.findViewById(R.id.error_full_view).isShown());
        assertFalse(detail.findViewById(R.id.loading_view).isShown());
    }
}
