/*
 * Exercises SearchActivity for a guest: each test starts from WelcomeActivity, follows it into
 * MainActivity, then opens search from the toolbar menu. The tests check that a keyword query
 * lists matching articles and topics and is kept among recent searches, that a blank query is
 * refused while the recommended keywords stay on screen, and that a guest tapping favourite gets
 * the login popup with nothing saved at the server. The static helpers locate views by text or by
 * list row and wait for an intent of a given activity class.
 */
package id.co.privelor.android.ui.search;

import static id.co.privelor.android.ApiServerRule.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /**
     * Guest home screen, built anew for each test in startAsGuest and used by openSearch.
     */
    private MainActivity main;

    @Before
    public void startAsGuest() throws Exception {
        // as on a device without Play services: the Facebook SDK's bind fails instead of connecting a null binder
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // MainActivity is built from the intent WelcomeActivity started, so it gets the extras the
        // welcome flow passes.
        main = Robolectric.buildActivity(MainActivity.class, started(welcome, MainActivity.class)).setup().get();
    }

    @Test
    public void findsArticlesAndTopicsAndKeepsTheKeywordAmongRecentSearches() throws Exception {
        SearchActivity search = openSearch();
        // The suggestion text shows before any query, so waiting for it means the screen has
        // loaded.
        waitForText(search, "Transit budget");

        searchView(search).setQuery("news", true);
        waitForText(search, "Parliament passes new transit budget after late-night session");
        // The same query also finds a topic, not only articles.
        assertNotNull(find(search, "International News"));

        search.finish();
        SearchActivity again = openSearch();
        // On the reopened screen the earlier keyword is listed among recent searches and the
        // suggestion is no longer shown.
        assertNotNull(waitForText(again, "news"));
        assertNull(find(again, "Transit budget"));
    }

    @Test
    public void blankQueryIsRefused() throws Exception {
        SearchActivity search = openSearch();
        waitForText(search, "Transit budget");

        // The listener is called directly with spaces only; false is expected for a query that
        // holds no text.
        assertFalse(search.onQueryTextSubmit("   "));

        // no search started: the recommended keywords still fill the screen
        assertNotNull(find(search, "Transit budget"));
    }

    @Test
    public void guestIsAskedToLogInInsteadOfFavouriting() throws Exception {
        // Adds a second derby article, so the query returns two matches; both are awaited before
        // the tap.
        api.server().store().addArticle("Derby tickets sell out within the hour", 304); // no picture
        SearchActivity search = openSearch();
        waitForText(search, "Transit budget");
        searchView(search).setQuery("derby", true);
        View title = waitForText(search, "Local side clinches derby with stoppage-time header");
        waitForText(search, "Derby tickets sell out within the hour");

        // The checkbox is found within the title's own list row, so the favourite tapped belongs
        // to that article.
        CheckBox favorite = (CheckBox) rowOf(title).findViewById(R.id.favorite);
        favorite.performClick();

        // The tap leaves the box unchecked, and the login popup is awaited by the fragment tag the
        // app gives it.
        assertFalse(favorite.isChecked());
        final SearchActivity screen = search;
        ApiServerRule.await(() -> screen.getSupportFragmentManager().findFragmentByTag("loginPopupDiaog") != null);
        // The guest's server id is looked up from its stored access token; its favourites list
        // must stay empty.
        long guest = api.server().store().userIdByToken(
                AppComponent.obtain(search).getAccountHelper().getAccountData().token.accessToken);
        assertEquals(0, api.server().store().favorites(guest).size());
    }

    /** The search menu item of the home screen's toolbar. */
    private SearchActivity openSearch() throws Exception {
        // The menu click only records the intent; started waits for it and the activity is built
        // from it.
        shadowOf(main).clickMenuItem(R.id.action_search);
        return Robolectric.buildActivity(SearchActivity.class, started(main, SearchActivity.class)).setup().get();
    }

    static android.support.v7.widget.SearchView searchView(Activity activity) {
        return (android.support.v7.widget.SearchView) activity.findViewById(R.id.action_search);
    }

    /** The list row that holds the view. */
    static View rowOf(View view) {
        // Climbs to the ancestor whose parent is a RecyclerView; the view must sit inside one, or
        // the climb runs past the view tree and fails.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static View find(Activity activity, String text) {
        // Searches from the decor view, so toolbar and list views can both match.
        return ApiServerRule.find(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the activity starts one of the given class and returns that intent. */
    static Intent started(final Activity from, final Class<? extends Activity> target) throws Exception {
        // Each poll takes the next started intent off the queue, so intents for other classes are
        // dropped; only one for the target ends the wait.
        final Intent[] found = new Intent[1];
        ApiServerRule.await(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(target.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
