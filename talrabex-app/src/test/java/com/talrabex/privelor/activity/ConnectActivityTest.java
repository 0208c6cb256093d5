/*
 * Each test starts as the guest that AutoConnectActivity creates, opens ConnectActivity from
 * Settings' sign-in row, and signs up or in, then checks both the server's store and what PrefUtil
 * holds. The Flow helpers carry the shared steps and are also used by ChangePasswordActivityTest:
 * picking the email pager page, typing, waiting for toasts or the email prompt, and following
 * started intents until the article list. Twitter and Facebook run without their own login
 * screens: Twitter by handing tokens back as an activity result, Facebook by opening an SDK
 * session with a fixed token.
 */
package com.talrabex.privelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;
import com.talrabex.privelor.util.FacebookManager;
import com.talrabex.privelor.util.PrefUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/**
 * Accounts on the phone: Settings' "Sign in" opens ConnectActivity for the automatic guest,
 * which signs up or in by email, Twitter or Facebook, and finishes into the article list.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @After
    public void runPendingPosts() {
        // ButterKnife's debouncing listener re-enables clicks from a post; let it run
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guestSignsUpWithEmailFromSettings() throws Exception {
        ConnectActivity connect = Flow.openConnectAsGuest();
        // The browse button switches to the email forms held in a ViewPager; Flow.page then picks
        // the pager page that holds the wanted button.
        connect.findViewById(R.id.browse).performClick();
        View form = Flow.page(connect, R.id.signupbtn);
        Flow.type(form, R.id.encryptUsername, "Nadia");
        Flow.type(form, R.id.email, "nadia@news.example");
        Flow.type(form, R.id.password, "pass123");
        form.findViewById(R.id.signupbtn).performClick();

        // finishedInto waits for the connect screen to finish and skips other started intents
        // until the one for ArticleListActivity.
        Intent list = Flow.finishedInto(connect);
        assertEquals(ArticleListActivity.class.getName(), list.getComponent().getClassName());
        // The new account has to exist in the server's store under its email, and PrefUtil has to
        // hold the email provider and the typed name.
        assertNotNull(api.server().store().userIdByEmail("nadia@news.example"));
        assertEquals("email", PrefUtil.getRegistrationProvider(connect));
        assertEquals("Nadia", PrefUtil.getAccountName(connect));
    }

    @Test
    public void emailSignInRefusesAWrongPasswordThenSignsIn() throws Exception {
        ConnectActivity connect = Flow.openConnectAsGuest();
        connect.findViewById(R.id.browse).performClick();
        View form = Flow.page(connect, R.id.connectbtn);
        Flow.type(form, R.id.email, "reader@news.example");
        Flow.type(form, R.id.password, "wrong");
        form.findViewById(R.id.connectbtn).performClick();
        // A wrong password leaves the guest account in place.
        Flow.awaitToast("Invalid email or password.");
        assertTrue(PrefUtil.isGuest(connect));

        Flow.type(form, R.id.password, "secret123");
        form.findViewById(R.id.connectbtn).performClick();
        Flow.finishedInto(connect);
        // After the second try the stored user id must be the server's id for the seeded email
        // account.
        assertEquals(api.server().store().userIdByEmail("reader@news.example").longValue(),
                PrefUtil.getUserId(connect));
    }

    @Test
    public void emptyOrMalformedFieldsAreRefusedBeforeAnyRequest() throws Exception {
        ConnectActivity connect = Flow.openConnectAsGuest();
        connect.findViewById(R.id.browse).performClick();
        View form = Flow.page(connect, R.id.connectbtn);
        // With both fields empty, the error lands on the email field; only the ending of its text
        // is compared.
        form.findViewById(R.id.connectbtn).performClick();
        EditText email = (EditText) form.findViewById(R.id.email);
        assertTrue(email.getError().toString().endsWith(" must be filled."));

        Flow.type(form, R.id.email, "reader@news.example");
        form.findViewById(R.id.connectbtn).performClick();
        EditText password = (EditText) form.findViewById(R.id.password);
        // Once the email is filled, the password field gets the same kind of error.
        assertTrue(password.getError().toString().endsWith(" must be filled."));

        View signUp = Flow.page(connect, R.id.signupbtn);
        Flow.type(signUp, R.id.encryptUsername, "Nadia");
        // The password is left empty, yet the error is on the email field, so the malformed
        // address is caught on the sign-up page and nothing else changes.
        Flow.type(signUp, R.id.email, "nadia.news.example");
        signUp.findViewById(R.id.signupbtn).performClick();
        assertEquals("Malformed email address.",
                ((EditText) signUp.findViewById(R.id.email)).getError().toString());
        assertTrue(PrefUtil.isGuest(connect));
        assertFalse(connect.isFinishing());
    }

    @Test
    public void signUpWithATakenEmailIsRefused() throws Exception {
        ConnectActivity connect = Flow.openConnectAsGuest();
        connect.findViewById(R.id.browse).performClick();
        View form = Flow.page(connect, R.id.signupbtn);
        Flow.type(form, R.id.encryptUsername, "Reader");
        Flow.type(form, R.id.email, "reader@news.example");
        Flow.type(form, R.id.password, "other1");
        form.findViewById(R.id.signupbtn).performClick();

        // The address belongs to the seeded account, so sign-up is refused and the user stays a
        // guest.
        Flow.awaitToast("Email already registered.");
        assertTrue(PrefUtil.isGuest(connect));
    }

    @Test
    public void twitterSignInAsksForAnEmailAndStoresIt() throws Exception {
        ConnectActivity connect = Flow.openConnectAsGuest();
        connect.findViewById(R.id.twitter_connect).performClick();
        // The Twitter button starts TwitterActivity; its OAuth flow does not run here.
        Intent twitter = shadowOf(connect).getNextStartedActivity();
        assertEquals(TwitterActivity.class.getName(), twitter.getComponent().getClassName());

        // what TwitterActivity returns once twitter4j has the user's access token
        Intent tokens = new Intent()
                .putExtra("key_ouauth_token", "tw-token-1")
                .putExtra("key_ouauth_token_secret", "tw-secret-1");
        // receiveResult delivers the tokens as TwitterActivity's result; the extra names must
        // match the keys ConnectActivity reads, spelling included.
        shadowOf(connect).receiveResult(twitter, Activity.RESULT_OK, tokens);

        // an address that another account holds is refused, and the form is usable again
        Flow.provideEmail(connect, "reader@news.example");
        // Polls until the latest dialog is no longer showing, and only then looks up the email
        // prompt again for the second address.
        ApiServerRule.await(new ApiServerRule.Condition() {
            @Override public boolean holds() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Flow.provideEmail(connect, "tweeter@news.example");
        Flow.finishedInto(connect);
        // The account is found on the server by the address typed in the prompt, and its id and
        // the twitter provider end up in PrefUtil.
        Long id = api.server().store().userIdByEmail("tweeter@news.example");
        assertEquals(id.longValue(), PrefUtil.getUserId(connect));
        assertEquals("twitter", PrefUtil.getRegistrationProvider(connect));
    }

    @Test
    public void facebookSignInSendsTheSessionTokenToTheServer() throws Exception {
        // The session has to be open before the connect screen is built and the Facebook button is
        // clicked.
        Flow.facebookSdkHoldsToken("fb-token-1");
        ConnectActivity connect = Flow.openConnectAsGuest();
        connect.findViewById(R.id.facebook_connect).performClick();

        // the server made a Facebook account for the token; without a Graph email the app asks
        Flow.provideEmail(connect, "fb@news.example");
        Flow.finishedInto(connect);
        assertEquals("facebook", PrefUtil.getRegistrationProvider(connect));
        assertEquals(api.server().store().userIdByEmail("fb@news.example").longValue(),
                PrefUtil.getUserId(connect));
    }

    /** Steps shared by the tests (kept out of the test class's own signatures). */
    static final class Flow {
        /** The automatic guest account of the program's start. */
        static void guest() throws Exception {
            // Building AutoConnectActivity and waiting until it finishes is taken as the guest
            // account being stored.
            final AutoConnectActivity auto = Robolectric.buildActivity(AutoConnectActivity.class).setup().get();
            ApiServerRule.await(new ApiServerRule.Condition() {
                @Override public boolean holds() {
                    return auto.isFinishing();
                }
            });
        }

        /** The guest taps Settings' "Sign in" row. */
        static ConnectActivity openConnectAsGuest() throws Exception {
            guest();
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            settings.findViewById(R.id.sign_in_action).performClick();
            Intent intent = shadowOf(settings).getNextStartedActivity();
            return Robolectric.buildActivity(ConnectActivity.class, intent).setup().get();
        }

        /** Signs in with email through the connect screens. */
        static void signedIn(String email, String password) throws Exception {
            // Starts from the guest and signs in on the connect pager's sign-in page, as
            // ChangePasswordActivityTest does before each test.
            ConnectActivity connect = openConnectAsGuest();
            connect.findViewById(R.id.browse).performClick();
            View form = page(connect, R.id.connectbtn);
            type(form, R.id.email, email);
            type(form, R.id.password, password);
            form.findViewById(R.id.connectbtn).performClick();
            finishedInto(connect);
            // A last idle lets posts left by the finishing screens run.
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** The email pager's page that holds the given button. */
        static View page(Activity activity, int buttonId) {
            // The looper is idled first so the pager has laid out its pages; only pages the pager
            // holds as children can be found.
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).findViewById(buttonId) != null) {
                    return pager.getChildAt(i);
                }
            }
            throw new AssertionError("no page with " + buttonId);
        }

        static void type(View form, int id, String text) {
            ((EditText) form.findViewById(id)).setText(text);
        }

        /**
         * Waits until the latest toast's text equals the given text exactly.
         */
        static void awaitToast(final String text) throws Exception {
            ApiServerRule.await(new ApiServerRule.Condition() {
                @Override public boolean holds() {
                    return text.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        }

        static void provideEmail(final Activity connect, String email) throws Exception {
            // The email prompt counts as shown once email_text is in the activity's view tree; the
            // field is then filled and ok_button clicked.
            ApiServerRule.await(new ApiServerRule.Condition() {
                @Override public boolean holds() {
                    return connect.findViewById(R.id.email_text) != null;
                }
            });
            ((EditText) connect.findViewById(R.id.email_text)).setText(email);
            connect.findViewById(R.id.ok_button).performClick();
        }

        /** Waits for the screen to finish and returns the activity it opened. */
        static Intent finishedInto(final Activity activity) throws Exception {
            ApiServerRule.await(new ApiServerRule.Condition() {
                @Override public boolean holds() {
                    return activity.isFinishing();
                }
            });
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Started intents are popped in order, and any that is not for ArticleListActivity is
            // skipped; null means the list never opened, so the assertion fails.
            while (next != null && !next.getComponent().getClassName().equals(ArticleListActivity.class.getName())) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull("the article list opens", next);
            return next;
        }

        /** The Facebook SDK holds a session token, as a completed Facebook login leaves it. */
        static void facebookSdkHoldsToken(String token) {
            long now = System.currentTimeMillis();
            // The token expires 3600000 ms (one hour) after now, was last refreshed now, comes
            // from WEB_VIEW and carries FacebookManager's permissions.
            Session.openActiveSessionWithAccessToken(RuntimeEnvironment.getApplication(),
                    AccessToken.createFromExistingAccessToken(token, new Date(now + 3600000L), new Date(now),
                            AccessTokenSource.WEB_VIEW, FacebookManager.permissions), null);
        }

        /** An installed app that takes plain-text shares. */
        static void installShareApp(String packageName, String label) {
            // Registers a ResolveInfo with the shadow package manager for ACTION_SEND of
            // text/plain, with the label on both the activity and its application, so a package
            // manager query for that intent returns it.
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = packageName;
            info.activityInfo.name = packageName + ".ShareActivity";
            info.activityInfo.nonLocalizedLabel = label;
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = packageName;
            info.activityInfo.applicationInfo.nonLocalizedLabel = label;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
        }

        /** Taps the first app in the app's share chooser and returns what it sent. */
        static Intent pickFirstShareApp(Activity activity) {
            // Takes the latest dialog as the app's chooser whose view is a GridView;
            // performItemClick at position 0 runs the chooser's item listener, and the intent it
            // started is returned.
            AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
            GridView apps = (GridView) shadowOf(chooser).getView();
            apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
            return shadowOf(activity).getNextStartedActivity();
        }
    }
}
