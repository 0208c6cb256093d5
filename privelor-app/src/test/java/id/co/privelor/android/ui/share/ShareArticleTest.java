/*
 * Tests the share paths of DetailActivity and the invite-friends row of MainActivity against the
 * API server. Setup registers a single package as the handler of plain-text ACTION_SEND, so the
 * app's share dialog has one target, which chooseOnlyApp taps at position 0 and checks. The detail
 * test sends an article through the toolbar's share popup to the Twitter and Facebook share
 * screens, setting each SDK's session just before building the screen, and to the app grid. The
 * invite test checks that the shared text ends with the account's referral link.
 */
package id.co.privelor.android.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.settings.SettingsFragmentTest;

import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareArticleTest {
    /**
     * TITLE and LINK are what article 101 is expected to carry; shared text is the title, a space,
     * then the link.
     */
    private static final String TITLE = "Parliament passes new transit budget after late-night session";
    private static final String LINK = "http://localhost:18080/_tb101x";

    /**
     * Supplies the API server and its article and user store.
     */
    @Rule public ApiServerRule api = new ApiServerRule();

    @Before
    public void oneAppTakesSharedText() {
        // Binding to the advertising-id service action is refused, so SDK code that asks for it
        // gets a failed bind.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // The ResolveInfo needs activityInfo with its applicationInfo filled in; the package name
        // is set on both.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.whatsapp";
        chat.activityInfo.name = "com.whatsapp.ContactPicker";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        chat.activityInfo.applicationInfo.packageName = "com.whatsapp";
        // Matched on ACTION_SEND with type text/plain, so the app's query must use that action and
        // type to find this entry.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
    }

    @Test
    public void detailSharesTheArticleTitleAndLinkToTwitterFacebookAndOtherApps() throws Exception {
        // Only the stored sign-in matters here; the returned MainActivity is not used.
        SettingsFragmentTest.openMain("auth/login", "{\"email\":\"reader@news.example\",\"password\":\"secret123\"}");
        DetailActivity detail = openArticle(101);

        // The tap only yields the intent; the session is set after it and before the share screen
        // is built.
        Intent toTwitter = pickFromSharePopup(detail, R.id.twitter);
        TwitterCore.getSessionManager().setActiveSession(
                new TwitterSession(new TwitterAuthToken("tw-token", "tw-secret"), 7L, "reader"));
        ShareTwitterActivity twitter = Robolectric.buildActivity(ShareTwitterActivity.class, toTwitter).setup().get();
        assertEquals(TITLE + " " + LINK, text(twitter, R.id.share_message));
        twitter.findViewById(R.id.share_twitter_button).performClick();
        // The screen finishing marks the end of the post, after which its toast is read.
        ApiServerRule.await(twitter::isFinishing);
        assertEquals("Shared to Twitter", ShadowToast.getTextOfLatestToast());

        // addArticle returns the new article's id, which is opened straight away.
        DetailActivity plain = openArticle(api.server().store().addArticle("Ferry fares frozen for another year", 301)); // no picture
        Intent toFacebook = pickFromSharePopup(plain, R.id.facebook);
        // Sets a current Facebook token, so the share screen finds a logged-in user.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "app", "fb-user", Collections.<String>emptyList(),
                Collections.<String>emptyList(), AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(4102444800000L), new Date()));
        ShareFacebookActivity facebook = Robolectric.buildActivity(ShareFacebookActivity.class, toFacebook).setup().get();
        assertEquals("Ferry fares frozen for another year", text(facebook, R.id.share_message));
        // The Facebook screen shows the article's source address as well as its title.
        assertEquals("https://daily.example", text(facebook, R.id.source));

        // The "other" target opens the app grid dialog instead of an activity, so the returned
        // intent is not used.
        pickFromSharePopup(detail, R.id.other);
        assertEquals(TITLE + " " + LINK, chooseOnlyApp(detail).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void inviteFriendsSharesTheAccountsReferralLink() throws Exception {
        MainActivity main = SettingsFragmentTest.openMain("auth/login", "{\"email\":\"reader@news.example\",\"password\":\"secret123\"}");
        main.findViewById(R.id.settings_item_invite_friends).performClick();
        // The invite row first shows the share dialog, which chooseOnlyApp then waits for and
        // taps.
        ApiServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        String text = chooseOnlyApp(main).getStringExtra(Intent.EXTRA_TEXT);
        long reader = api.server().store().userIdByEmail("reader@news.example");
        // Only the suffix with the user's id is fixed; the full text is passed as the failure
        // message.
        assertTrue(text, text.endsWith(" https://newsreader.example/invite/" + reader));
    }

    private static DetailActivity openArticle(long id) throws Exception {
        // Only the article id varies; the other arguments are the same for every article opened
        // here.
        Intent intent = DetailActivity.createIntent(RuntimeEnvironment.getApplication(), id, "top_stories",
                "Top Stories", "Organic", 0, 0);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The content view gains children once the article has loaded, which is the signal to go
        // on.
        ApiServerRule.await(() -> ((ViewGroup) detail.findViewById(R.id.detail_content_view)).getChildCount() > 0);
        return detail;
    }

    /** Opens the toolbar's share popup and taps one of its targets; returns the screen it starts, if any. */
    private static Intent pickFromSharePopup(DetailActivity detail, int target) throws Exception {
        shadowOf(detail).clickMenuItem(R.id.action_menu_share);
        // The popup may not exist or show yet right after the menu click, hence both checks.
        ApiServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(target).performClick();
        // Dismissing it means the next call's isShowing check waits for a newly shown popup and
        // cannot pass on this one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // Null when the target opens a dialog rather than an activity.
        return shadowOf(detail).getNextStartedActivity();
    }

    /** Taps the one app in the share dialog's grid and returns what it was sent. */
    private static Intent chooseOnlyApp(Activity host) throws Exception {
        ApiServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        GridView grid = (GridView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Position 0 is the only entry; a null view and id 0 are enough to fire the grid's item
        // click listener.
        grid.performItemClick(null, 0, 0);
        Intent sent = shadowOf(host).getNextStartedActivity();
        // Checks that the chosen entry is the registered package.
        assertEquals("com.whatsapp", sent.getComponent().getPackageName());
        return sent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
