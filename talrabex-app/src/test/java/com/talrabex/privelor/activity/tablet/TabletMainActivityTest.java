/*
 * Runs the tablet screens in a sw600dp-land configuration against the ApiServerRule server. It
 * covers the first start from splash through walkthrough, guest account and topic picking to the
 * stream pages and an article, and the personalize screen's topic count. It also covers the drawer
 * sections, the email sign-in dialog, a missing article, and a favourite retried after a refused
 * first tap. Tests that skip the start flow use the private signIn, which posts JSON to the server
 * with HttpURLConnection and saves the returned token, user id and provider in prefs. The topic,
 * section, list and row helpers reach views inside the personalize grid and the drawer's
 * fragments.
 */
package com.talrabex.privelor.activity.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.AutoConnectActivity;
import com.talrabex.privelor.activity.SplashActivity;
import com.talrabex.privelor.helper.AxisHelper;
import com.talrabex.privelor.ui.PersonalizeTopicView;
import com.talrabex.privelor.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The program on a tablet (a large-screen configuration). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-land")
public class TabletMainActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Test
    public void firstStartPicksTopicsAndOpensAnArticleFromTheStreamPages() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On this configuration the splash starts TabletWalkthroughActivity, built here from the
        // splash's started intent.
        TabletWalkthroughActivity welcome = Robolectric.buildActivity(TabletWalkthroughActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        welcome.startButton.performClick();
        ShadowActivity.IntentForResult connect = shadowOf(welcome).getNextStartedActivityForResult();
        AutoConnectActivity auto = Robolectric.buildActivity(AutoConnectActivity.class, connect.intent).setup().get();
        ApiServerRule.await(() -> auto.isFinishing());
        // The guest sign-in result is passed back to the walkthrough as returned, code and data,
        // and the walkthrough then starts the personalize screen.
        shadowOf(welcome).receiveResult(connect.intent, shadowOf(auto).getResultCode(), shadowOf(auto).getResultIntent());

        TabletPersonalizeActivity personalize = Robolectric.buildActivity(TabletPersonalizeActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        topic(personalize, 10).performClick(); // Sexuality
        topic(personalize, 11).performClick(); // Fun & Unique
        personalize.doneButton.performClick();

        TabletMainActivity main = Robolectric.buildActivity(TabletMainActivity.class,
                shadowOf(personalize).getNextStartedActivity()).setup().get();
        long user = PrefUtil.getUserId(main);
        // Follows reach the server asynchronously, so the test polls until the string form of the
        // follow list matches exactly, including the order of these ten topics.
        ApiServerRule.await(() -> api.server().store().follows(user).toString().equals(
                "[topic:2, topic:4, topic:40, topic:32, topic:58, topic:51, topic:55, topic:65, topic:72, topic:63]"));
        // The stream fragment sits in contentContainer of the support fragment manager, while its
        // pages are in the stream's child fragment manager.
        TabletStreamFragment stream = (TabletStreamFragment) main.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        ApiServerRule.await(() -> stream.viewPager.getAdapter() != null && stream.viewPager.getAdapter().getCount() > 0);
        // The first child fragment is the first page, of type TabletPageLayout1Fragment;
        // articlesView holds its article views in order.
        TabletPageLayout1Fragment page = (TabletPageLayout1Fragment) stream.getChildFragmentManager().getFragments().get(0);
        String title = ((TextView) page.articlesView.get(0).findViewById(R.id.article_title)).getText().toString();
        assertEquals("Parliament passes new transit budget after late-night session", title);

        page.articlesView.get(0).performClick();
        TabletDetailActivity detail = Robolectric.buildActivity(TabletDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The detail shows the article through loadDataWithBaseURL, so the shadow's last recorded
        // call both signals loading is done and holds the HTML that is checked.
        ApiServerRule.await(() -> shadowOf(detail.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains(title));
    }

    @Test
    public void personalizeNeedsFiveTopics() {
        TabletPersonalizeActivity personalize = Robolectric.buildActivity(TabletPersonalizeActivity.class).setup().get();
        // Clicks topics 0 to 7; topic maps index i to row i/2 and cell i%2, e.g. index 5 is row 2,
        // second cell.
        for (int i = 0; i < 8; i++) {
            topic(personalize, i).performClick();
        }
        // After these eight clicks done stays disabled and its label asks for one more.
        assertFalse(personalize.doneButton.isEnabled());
        // The label is rebuilt from the same string and plural resources, so the check follows the
        // resource text.
        assertEquals(personalize.getString(R.string.personalize_left_other, 1,
                personalize.getResources().getQuantityString(R.plurals.times, 1)), personalize.doneButton.getText().toString());
        // A ninth click, on topic 0 again, enables done.
        topic(personalize, 0).performClick();
        assertTrue(personalize.doneButton.isEnabled());
    }

    @Test
    public void drawerOpensMyPrivelorExploreAndSettings() throws Exception {
        // Signs in as a guest with an empty device token, then adds the default axes before the
        // main screen is built.
        signIn("auth/guest", "{\"device_token\":\"\",\"uuid\":\"tablet-test\"}");
        AxisHelper.addDefaultAxes(RuntimeEnvironment.getApplication());
        TabletMainActivity main = Robolectric.buildActivity(TabletMainActivity.class).setup().get();
        // Drains the main looper so the drawer fragments posted during setup are attached before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // My Privelor, the section the drawer starts with: a followed topic opens its stream
        ListView myTopics = list(main, R.id.tablet_my_privelor_container);
        row(myTopics, 3).performClick();   // below Favorites and Top Stories: Technology
        // The toolbar title changes only once the topic stream has been set up, so it is awaited
        // rather than asserted at once.
        ApiServerRule.await(() -> "Technology".equals(main.toolbar.getTitle()));
        row(myTopics, 0).performClick();   // Favorites, for a guest
        // For a guest the favourites row puts a text prompt, not a stream, as the first child of
        // the content container.
        assertEquals("Sign in to see your favorites.", ((TextView) main.contentContainer.getChildAt(0)).getText().toString());

        // "Explore more topics" under My Privelor opens the Explore section
        row(myTopics, myTopics.getAdapter().getCount() - 1).performClick();
        // Idle lets the Explore fragment attach in the main content container before its list is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ListView explore = list(main, R.id.tv_mainContent_container);
        ApiServerRule.await(() -> explore.getAdapter() != null);
        // The featured topic buttons are inside the first explore row.
        row(explore, 0).findViewById(R.id.featured_topic1).performClick();   // News
        ApiServerRule.await(() -> "News".equals(main.toolbar.getTitle()));

        // The settings entry is reached through the drawer toggle, and its section replaces the
        // fragment in the main content container.
        main.drawerToggle.settingsContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        section(main, R.id.tv_mainContent_container).getView().findViewById(R.id.sign_in_action).performClick();
        // Sign in from the settings section starts TabletConnectActivity for a result.
        assertEquals(TabletConnectActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void signInDialogRefusesAWrongPasswordThenTheReaderSeesFavourites() throws Exception {
        signIn("auth/guest", "{\"device_token\":\"\",\"uuid\":\"tablet-test\"}");
        TabletMainActivity main = Robolectric.buildActivity(TabletMainActivity.class).setup().get();
        // openConnect starts TabletConnectActivity for a result; the captured intent builds it and
        // later carries its result back.
        main.openConnect();
        ShadowActivity.IntentForResult connectIntent = shadowOf(main).getNextStartedActivityForResult();
        TabletConnectActivity connect = Robolectric.buildActivity(TabletConnectActivity.class, connectIntent.intent).setup().get();
        ((android.app.DialogFragment) connect.getFragmentManager().findFragmentByTag("SocialConnectDialogFragment"))
                .getDialog().findViewById(R.id.browse).performClick();   // with email
        // Idle lets the email dialog fragment show after the social dialog's email button.
        shadowOf(Looper.getMainLooper()).idle();
        // The email dialog's fields are found through its window's decor view.
        View emailDialog = ((android.app.DialogFragment) connect.getFragmentManager().findFragmentByTag("EmailConnectDialogFragment"))
                .getDialog().getWindow().getDecorView();
        EditText email = (EditText) emailDialog.findViewById(R.id.email);
        EditText password = (EditText) emailDialog.findViewById(R.id.password);

        email.setText("reader@news.example");
        password.setText("wrong");
        emailDialog.findViewById(R.id.email_sign_in).performClick();
        // A wrong password brings the refusal toast, and the app keeps the guest account.
        ApiServerRule.await(() -> "Invalid email or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PrefUtil.isGuest(connect));

        // The same dialog is reused: only the password changes before the button is pressed again.
        password.setText("secret123");
        emailDialog.findViewById(R.id.email_sign_in).performClick();
        ApiServerRule.await(() -> connect.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(connect).getResultCode());
        assertEquals("reader@news.example", PrefUtil.getUserEmail(connect));
        assertFalse(PrefUtil.isGuest(connect));

        // The result is delivered with null data; main is only given RESULT_OK.
        shadowOf(main).receiveResult(connectIntent.intent, Activity.RESULT_OK, null);
        row(list(main, R.id.tablet_my_privelor_container), 0).performClick();   // Favorites
        shadowOf(Looper.getMainLooper()).idle();
        TabletStreamFragment favourites = (TabletStreamFragment) main.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        // viewPager is checked for null first because the favourites fragment may not have created
        // its views yet.
        ApiServerRule.await(() -> favourites.viewPager != null && favourites.viewPager.getAdapter() != null);
        TabletFavoriteFragment page = (TabletFavoriteFragment) favourites.getChildFragmentManager().getFragments().get(0);
        // The reader's favourite with this title is expected as the first article on the
        // favourites page.
        assertEquals("Smartphone makers race to fold screens without creases",
                ((TextView) page.articleViews.get(0).findViewById(R.id.article_title)).getText().toString());
    }

    @Test
    public void anArticleTheServerNoLongerHasClosesTheDetailWithAMessage() throws Exception {
        signIn("auth/guest", "{\"device_token\":\"\",\"uuid\":\"tablet-test\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabletDetailActivity.class)
                .putExtra("article_id", 999999L);
        // The server has no article 999999, so the detail screen is expected to finish and show
        // the toast below.
        TabletDetailActivity detail = Robolectric.buildActivity(TabletDetailActivity.class, intent).setup().get();
        ApiServerRule.await(() -> detail.isFinishing());
        assertEquals("Gagal memuat artikel.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFavouriteThatFailedIsAddedWhenTappedAgain() throws Exception {
        signIn("auth/login", "{\"email\":\"reader@news.example\",\"password\":\"secret123\"}");
        AxisHelper.addDefaultAxes(RuntimeEnvironment.getApplication());
        TabletMainActivity main = Robolectric.buildActivity(TabletMainActivity.class).setup().get();
        // The stream fragment is added to the content container after setup, so it is awaited
        // before the cast.
        ApiServerRule.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.contentContainer) instanceof TabletStreamFragment);
        TabletStreamFragment stream = (TabletStreamFragment) main.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        ApiServerRule.await(() -> stream.viewPager.getAdapter() != null && stream.viewPager.getAdapter().getCount() > 0);
        TabletPageLayout1Fragment page = (TabletPageLayout1Fragment) stream.getChildFragmentManager().getFragments().get(0);
        // The fourth article on the page, index 3, supplies the favourite button, its icon and the
        // article id.
        View favourite = page.articlesView.get(3).findViewById(R.id.favorite_container);
        ImageView icon = (ImageView) page.articlesView.get(3).findViewById(R.id.article_favorite);
        long article = page.getArticleEntities().get(3).getId();
        long user = PrefUtil.getUserId(main);
        String token = PrefUtil.getAccessToken(main);

        PrefUtil.saveAccessToken(main, "expired-token");   // the first tap is refused
        favourite.performClick();
        // The refused tap leaves the icon on the off drawable; getCreatedFromResId tells which
        // resource the drawable was made from.
        ApiServerRule.await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_article_favorite_off);
        // With the real token back, the second tap must reach the server and add the article to
        // this user's favourites.
        PrefUtil.saveAccessToken(main, token);
        favourite.performClick();
        ApiServerRule.await(() -> api.server().store().favorites(user).contains(article));
    }

    private static PersonalizeTopicView topic(TabletPersonalizeActivity personalize, int index) {
        // Topics sit two per row: index/2 picks the row and index%2 the cell, e.g. index 10 is row
        // 5, first cell, and index 11 is row 5, second cell.
        ViewGroup row = (ViewGroup) personalize.categoriesContainer.getChildAt(index / 2);
        return (PersonalizeTopicView) row.getChildAt(index % 2);
    }

    private static Fragment section(Activity main, int container) {
        // Uses the framework fragment manager, not the support one, because the drawer sections
        // are android.app.Fragment.
        return main.getFragmentManager().findFragmentById(container);
    }

    private static ListView list(Activity main, int container) {
        // Each section's list is the view with id list_view inside the fragment's view.
        return (ListView) section(main, container).getView().findViewById(R.id.list_view);
    }

    private static View row(ListView list, int position) {
        // getView with a null convertView builds a new row view for the position, so a click on it
        // acts only through listeners the adapter sets while building the row.
        return list.getAdapter().getView(position, null, list);
    }

    /** Signs in on the stand-in server and keeps the account as the app's sign-in screens do. */
    private void signIn(String path, String json) throws Exception {
        // The address is the base URL plus the path, e.g. "auth/guest"; setDoOutput turns the
        // default GET into a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(api.server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The JSON body is written as UTF-8, and closing the stream ends the body.
            out.write(json.getBytes("UTF-8"));
        }
        // Reading the input stream completes the request; an HTTP error status throws an
        // IOException here instead of returning a body.
        JsonObject account = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        Context context = RuntimeEnvironment.getApplication();
        // The token comes from token.access_token, the user id from id and the provider from
        // registered_via.provider in the response.
        PrefUtil.saveAccessToken(context, account.getAsJsonObject("token").get("access_token").getAsString());
        PrefUtil.saveUserId(context, account.get("id").getAsLong());
        PrefUtil.saveRegistrationProvider(context, account.getAsJsonObject("registered_via").get("provider").getAsString());
    }
}
