/*
 * Follows one path through the app end to end. A guest reaches the home screen from the welcome
 * screen, signs in by email, searches for a word, favourites the matching article from its result
 * row, and finds it on the favourites screen. Each step hands the current activity and the class
 * expected next to ApiServerRule.open. waitForText polls for text that arrives from the local API
 * server. The server's store is read directly to confirm the favourite was saved before the
 * favourites screen is opened.
 */
package id.co.privelor.android.ui.favorites;

import static id.co.privelor.android.ApiServerRule.open;
import static id.co.privelor.android.ApiServerRule.waitForText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.emaillogin.EmailLoginActivity;
import id.co.privelor.android.ui.login.LogInActivity;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.search.SearchActivity;
import id.co.privelor.android.ui.welcome.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void articleFavouritedFromSearchIsListedAmongTheFavourites() throws Exception {
        // as on a device without Play services: the Facebook SDK's bind fails instead of connecting a null binder
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // open takes the current activity and the class of the screen expected next, and returns
        // that screen.
        MainActivity guestHome = open(welcome, MainActivity.class);
        guestHome.findViewById(R.id.item_sign_in).performClick();
        LogInActivity login = open(guestHome, LogInActivity.class);
        login.findViewById(R.id.btn_email).performClick();
        EmailLoginActivity emailLogin = open(login, EmailLoginActivity.class);
        ((EditText) emailLogin.findViewById(R.id.email_edt)).setText("reader@news.example");
        ((EditText) emailLogin.findViewById(R.id.password_edt)).setText("secret123");
        emailLogin.findViewById(R.id.btn_login).performClick();
        // Reaching the home screen again after the email form shows that the sign-in succeeded.
        MainActivity home = open(emailLogin, MainActivity.class);

        shadowOf(home).clickMenuItem(R.id.action_search);
        SearchActivity search = open(home, SearchActivity.class);
        ((android.support.v7.widget.SearchView) search.findViewById(R.id.action_search)).setQuery("derby", true);
        View title = waitForText(search, "Local side clinches derby with stoppage-time header");
        // Climbs from the matched title view to the RecyclerView's direct child, the whole result
        // row, so the favourite button is looked up in that row alone.
        while (!(title.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            title = (View) title.getParent();
        }
        title.findViewById(R.id.favorite).performClick();
        // final so the polling lambda below can capture it.
        final long reader = api.server().store().userIdByEmail("reader@news.example");
        // The favourite request completes in the background, so the test polls until the store
        // lists article 104 among this reader's favourites.
        ApiServerRule.await(() -> api.server().store().favorites(reader).contains(104L));

        home.findViewById(R.id.item_edit_profile).performClick();
        // The edit-profile item leads to the favourites screen, as the class given to open
        // requires.
        FavoritesActivity favorites = open(home, FavoritesActivity.class);
        assertTrue(waitForText(favorites, "Local side clinches derby with stoppage-time header").isShown());
        // The second article is not favourited in this test, so the server's store must already
        // hold it as a favourite of this reader.
        assertTrue(waitForText(favorites, "Smartphone makers race to fold screens without creases").isShown());
    }
}
