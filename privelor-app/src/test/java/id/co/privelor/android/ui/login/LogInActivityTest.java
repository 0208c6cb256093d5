/*
 * Tests the log-in and sign-up screens under Robolectric against the local API server. Each flow
 * is walked by clicking buttons and building every next screen from the intent the previous one
 * started. started polls for that intent by target class and drops any other start queued first.
 * For Facebook, Google and Twitter, the SDK sign-in screens are replaced by results handed
 * straight to the log-in or sign-up screen. assertSignedInWith then checks that the stored account
 * names the provider and that the server maps its token to the same user. The last test follows
 * the terms and privacy links into the in-app web view.
 */
package id.co.privelor.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.thirdparty.FacebookLogInActivity;
import id.co.privelor.android.thirdparty.GoogleLoginActivity;
import id.co.privelor.android.ui.emaillogin.EmailLoginActivity;
import id.co.privelor.android.ui.emailsignup.EmailSignupActivity;
import id.co.privelor.android.ui.entrance.EntranceActivity;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.provideemail.ProvideEmailActivity;
import id.co.privelor.android.ui.signup.SignUpActivity;
import id.co.privelor.android.ui.webview.WebViewActivity;

import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @Before
    public void noAdvertisingIdService() {
        // as on a device without Play services: the Facebook SDK's bind fails instead of connecting a null binder
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    @Test
    public void signsUpWithEmailLogsOutAndLogsInAgain() throws Exception {
        // Sign-up route: log-in screen, then the sign-up options, then the email form, each built
        // from the intent that started finds.
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.findViewById(R.id.btn_signup).performClick();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class,
                started(login, SignUpActivity.class)).setup().get();
        signUp.findViewById(R.id.sign_up_option_email).performClick();
        EmailSignupActivity form = Robolectric.buildActivity(EmailSignupActivity.class,
                started(signUp, EmailSignupActivity.class)).setup().get();
        type(form, R.id.fullname_edt, "Nora Writer");
        type(form, R.id.email_edt, "nora@news.example");
        type(form, R.id.password_edt, "first-pass");
        form.findViewById(R.id.btn_email_signup).performClick();

        // The home screen opening after the form shows that sign-up succeeded; the stored
        // account's id must equal the server's user id for the email.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(form, MainActivity.class)).setup().get();
        long userId = api.server().store().userIdByEmail("nora@news.example");
        assertEquals(userId, account().getAccountData().id);

        main.findViewById(R.id.settings_item_account_guest).performClick(); // the drawer's sign-out row
        // Signing out clears the stored account and opens the entrance screen; that start is read
        // from the application's shadow, not from main's.
        assertNull(account().getAccountData());
        assertEquals(EntranceActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // A fresh log-in screen, used to log in again with the credentials given at sign-up.
        LogInActivity again = Robolectric.buildActivity(LogInActivity.class).setup().get();
        again.findViewById(R.id.btn_email).performClick();
        EmailLoginActivity emailLogin = Robolectric.buildActivity(EmailLoginActivity.class,
                started(again, EmailLoginActivity.class)).setup().get();
        type(emailLogin, R.id.email_edt, "nora@news.example");
        type(emailLogin, R.id.password_edt, "first-pass");
        emailLogin.findViewById(R.id.btn_login).performClick();

        // Only the start of MainActivity is awaited; its intent is not used.
        started(emailLogin, MainActivity.class);
        // The token from the new log-in must map to the user id made at sign-up.
        assertEquals(userId, (long) api.server().store().userIdByToken(account().getAccountData().token.accessToken));
    }

    @Test
    public void facebookGoogleAndTwitterTokensAreExchangedAtTheServer() throws Exception {
        // The SDKs' own sign-in screens are not rebuilt: each helper screen's result is handed back
        // as the SDK would hand it, and the app takes it from there to auth/social/<provider>.
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.findViewById(R.id.btn_facebook).performClick();
        Intent toFacebook = started(login, FacebookLogInActivity.class);
        // Built with the SDK constructor in its order: token string, application id, user id,
        // granted and declined permissions (both empty), source, expiry and last refresh.
        AccessToken fbToken = new AccessToken("fb-token-1", "app", "fb-user", Collections.<String>emptyList(),
                Collections.<String>emptyList(), AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(4102444800000L), new Date());
        // receiveResult delivers the result to the log-in screen as if FacebookLogInActivity had
        // finished with it, with the token under the access_token extra.
        shadowOf(login).receiveResult(toFacebook, Activity.RESULT_OK, new Intent().putExtra("access_token", fbToken));
        assertSignedInWith(login, "facebook");

        login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.findViewById(R.id.btn_google).performClick();
        Intent toGoogle = started(login, GoogleLoginActivity.class);
        // The Google helper's result carries only a token string, under extra_access_token.
        shadowOf(login).receiveResult(toGoogle, Activity.RESULT_OK, new Intent().putExtra("extra_access_token", "g-token-1"));
        assertSignedInWith(login, "google");

        // Twitter has no helper result: an active session is set in the SDK's session manager
        // before the button is clicked.
        TwitterCore.getSessionManager().setActiveSession(
                new TwitterSession(new TwitterAuthToken("tw-token-1", "tw-secret-1"), 7L, "reader"));
        // A new log-in screen is built for each provider, since the previous one has already moved
        // on to ask for an email.
        login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.findViewById(R.id.btn_twitter).performClick();
        assertSignedInWith(login, "twitter");
    }

    @Test
    public void signUpWithGoogleHandsTheAccountBackToLogIn() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.findViewById(R.id.btn_signup).performClick();
        // The sign-up intent is kept so that the sign-up screen's result can later be handed back
        // to the log-in screen under it.
        Intent toSignUp = started(login, SignUpActivity.class);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, toSignUp).setup().get();
        signUp.findViewById(R.id.sign_up_option_google).performClick();
        shadowOf(signUp).receiveResult(started(signUp, GoogleLoginActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("extra_access_token", "g-token-2"));

        // Waits for sign-up to finish, so that its result code and result intent are set.
        ApiServerRule.await(signUp::isFinishing);
        // Robolectric does not pass a finished activity's result to its caller, so the result is
        // copied to the log-in screen here.
        shadowOf(login).receiveResult(toSignUp, shadowOf(signUp).getResultCode(), shadowOf(signUp).getResultIntent());
        assertSignedInWith(login, "google");
    }

    @Test
    public void signUpScreenOpensTermsAndPrivacyInTheInAppWebView() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.findViewById(R.id.btn_signup).performClick();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class,
                started(login, SignUpActivity.class)).setup().get();

        signUp.findViewById(R.id.term_of_use).performClick();
        // Each link click starts the web view screen, and loadedPage reads the address it loaded.
        assertEquals("https://newsapp.example/terms", loadedPage(started(signUp, WebViewActivity.class)));
        signUp.findViewById(R.id.privacy_policy).performClick();
        assertEquals("https://newsapp.example/privacy", loadedPage(started(signUp, WebViewActivity.class)));
    }

    /**
     * Builds the web view screen from the intent and returns the last URL the shadow saw loaded in
     * the container's first child; a first child that is not a WebView throws ClassCastException.
     */
    private static String loadedPage(Intent intent) throws Exception {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup container = (ViewGroup) page.findViewById(R.id.web_view_container);
        // The container can still be empty right after setup, so the test polls until a child is
        // there.
        ApiServerRule.await(() -> container.getChildCount() > 0);
        return shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
    }

    /** The account the server made for the token is stored; without an email the app asks for one. */
    private void assertSignedInWith(LogInActivity login, String provider) throws Exception {
        // The ProvideEmailActivity start marks the end of sign-in here, because the social
        // accounts in these tests come without an email.
        started(login, ProvideEmailActivity.class);
        assertEquals(provider, account().getAccountData().registeredVia.provider);
        // Long.valueOf boxes the id, so assertEquals compares it as an object with the Long the
        // store returns.
        assertEquals(Long.valueOf(account().getAccountData().id),
                api.server().store().userIdByToken(account().getAccountData().token.accessToken));
    }

    /**
     * Reads the account helper from the application's component, so it sees the account whichever
     * screen stored it.
     */
    static AccountHelper account() {
        return AppComponent.obtain(RuntimeEnvironment.getApplication()).getAccountHelper();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until the activity starts one of the given class and returns that intent. */
    static Intent started(final Activity from, final Class<? extends Activity> target) throws Exception {
        // A one-element array lets the lambda store the intent, because captured locals must be
        // effectively final.
        final Intent[] found = new Intent[1];
        ApiServerRule.await(() -> {
            // Each poll takes one queued start off the shadow; a start of another class is dropped
            // and polling goes on, and once a match is found no further start is taken.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(target.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
