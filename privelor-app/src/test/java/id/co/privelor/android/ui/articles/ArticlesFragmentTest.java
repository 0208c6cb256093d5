/*
 * Exercises the home screen's article streams against the test API server. Shared helpers run the
 * real start sequence to reach the articles fragment, sign a reader in by posting credentials and
 * handing the answer to the account helper, and poll with the main looper's clock advanced so
 * delayed posts run. The tests read tab titles, row titles gathered from the view tree, and
 * adapter view types. They check the Top Stories page, per-topic pages, paging on scroll,
 * reloading a topic left mid-load, and favouriting as a signed-in reader versus a guest.
 */
package id.co.privelor.android.ui.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.ui.login.LoginDialogFragment;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.welcome.WelcomeActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppComponent;

/** The article streams (ArticlesFragment pager of StreamFragment pages) on the home screen the start opens. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesFragmentTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /** Runs the program's start (WelcomeActivity, then MainActivity) and returns the articles tab. */
    static ArticlesFragment startHome() throws Exception {
        // no Google Play services on this host: the advertising-id service cannot be bound
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // WelcomeActivity starts MainActivity only after its own work finishes, so the next
        // started intent is polled for; the one-element array lets the lambda hand that intent
        // out.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent[] next = new Intent[1];
        ApiServerRule.await(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // Right after setup, content_frame is expected to hold the articles tab; the cast fails if
        // another fragment is there.
        return (ArticlesFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Logs the seed reader in as the app keeps an account (setup; the login screens have their own test). */
    static long logInReader(ApiServerRule api) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(api.server().baseUrl() + "auth/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        OutputStream out = c.getOutputStream();
        // The credentials must match the account seeded on the test server. For an error status,
        // getInputStream throws, so a refused login fails the setup.
        out.write("{\"email\":\"reader@news.example\",\"password\":\"secret123\"}".getBytes("UTF-8"));
        out.close();
        AuthenticationResponse r = PrivelorApiConfig.GSON.fromJson(
                new InputStreamReader(c.getInputStream(), "UTF-8"), AuthenticationResponse.class);
        // Storing the parsed answer through the account helper puts the app in the same signed-in
        // state the login screens would, without driving them.
        AppComponent.obtain(RuntimeEnvironment.getApplication()).getAccountHelper().logIn(r);
        // The returned user id lets tests query that user's favourites in the server store.
        return r.id;
    }

    /** Waits as ApiServerRule.await does, with the app's clock running (delayed posts fire). */
    static void await(ApiServerRule.Condition condition) throws Exception {
        ApiServerRule.await(() -> {
            // Each poll moves the main looper's clock forward 100 ms, so postDelayed callbacks
            // scheduled by the app run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.holds();
        });
    }

    /** The list of the selected page, once it shows rows. */
    static RecyclerView shownList(ArticlesFragment articles) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            // The current tab's fragment and view are looked up again on every poll, because
            // selecting a tab changes which fragment is current.
            list[0] = articles.getCurrentTabFragment().getView().findViewById(R.id.recycler_view);
            // Waiting for titles, not merely for the list, skips the moment when the list exists
            // but has no rows yet.
            return !titles(list[0]).isEmpty();
        });
        return list[0];
    }

    /** Titles of the article rows the list shows. */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        collect(list, R.id.title, out);
        return out;
    }

    /**
     * Depth-first walk. A matching TextView is collected and not descended into, and any other
     * ViewGroup is searched child by child, so titles come out in child order. Only rows currently
     * laid out as views are found, not every adapter item.
     */
    private static void collect(View view, int id, List<String> out) {
        if (view instanceof TextView && view.getId() == id) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /**
     * Checks the adapter instead of the views, so items scrolled off screen count too; an empty
     * adapter gives false.
     */
    static boolean holdsViewType(RecyclerView list, int viewType) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == viewType) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void topStoriesAndOnePagePerFollowedTopicFromTheServerAndPaging() throws Exception {
        // Seeds 25 more articles in the server store before the app starts, so the stream already
        // includes them on its first fetch.
        for (int i = 1; i <= 25; i++) {
            api.server().store().addArticle("Archive story " + i, 301);
        }
        ArticlesFragment articles = startHome();

        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < articles.tabLayout.getTabCount(); i++) {
            tabs.add(String.valueOf(articles.tabLayout.getTabAt(i).getText()));
        }
        assertEquals("Top Stories", tabs.get(0));
        // One tab per entry in the user's axis data plus the Top Stories tab; for example, three
        // entries give four tabs.
        assertEquals(articles.settings.getUserAxis().data.size() + 1, tabs.size());
        assertEquals("Technology", tabs.get(2));

        RecyclerView top = shownList(articles);
        assertEquals("Parliament passes new transit budget after late-night session", titles(top).get(0));
        assertTrue(holdsViewType(top, 2));  // the server's banner ad
        assertTrue(holdsViewType(top, 8));  // the server's in-app text link
        // the first page holds less than the whole stream; scrolling down fetches the rest
        await(() -> {
            // Each poll scrolls 2000 px further and advances the clock, letting the list request
            // and bind further pages until the last seeded story is laid out.
            top.scrollBy(0, 2000);
            return titles(top).contains("Archive story 25");
        });

        articles.tabLayout.getTabAt(2).select();
        RecyclerView technology = shownList(articles);
        assertEquals("Smartphone makers race to fold screens without creases", titles(technology).get(0));
        // The Technology list must not contain the top story, so that page shows its own rows and
        // does not reuse the Top Stories rows.
        assertFalse(titles(technology).contains("Parliament passes new transit budget after late-night session"));
    }

    @Test
    public void aTopicLeftWhileItLoadsLoadsWhenOpenedAgain() throws Exception {
        ArticlesFragment articles = startHome();
        shownList(articles);

        // Technology starts loading and is left before its page arrives
        articles.tabLayout.getTabAt(2).select();
        articles.tabLayout.getTabAt(0).select();
        articles.tabLayout.getTabAt(2).select();

        // shownList waits until the re-opened page shows rows, so a page stuck in loading would
        // never satisfy the wait.
        RecyclerView technology = shownList(articles);
        assertEquals("Smartphone makers race to fold screens without creases", titles(technology).get(0));
    }

    @Test
    public void signedInReaderFavouritesAnArticleFromTheStream() throws Exception {
        long reader = logInReader(api);
        ArticlesFragment articles = startHome();
        RecyclerView top = shownList(articles);

        // Clicks the favourite box on the first laid-out row; the wait below expects article 101
        // in the reader's server favourites, so that row must be article 101.
        top.getChildAt(0).findViewById(R.id.favorite).performClick();

        await(() -> api.server().store().favorites(reader).contains(101L));
    }

    @Test
    public void guestTappingFavouriteIsAskedToSignIn() throws Exception {
        ArticlesFragment articles = startHome();
        RecyclerView top = shownList(articles);
        CheckBox favourite = top.getChildAt(0).findViewById(R.id.favorite);

        favourite.performClick();

        // The login prompt is looked up under the tag loginPopupDialog in the child fragment
        // manager of the current stream page.
        await(() -> articles.getCurrentTabFragment().getChildFragmentManager()
                .findFragmentByTag("loginPopupDialog") instanceof LoginDialogFragment);
        // The box must stay unchecked, so a guest's tap leaves no local favourite state.
        assertFalse(favourite.isChecked());
    }
}
