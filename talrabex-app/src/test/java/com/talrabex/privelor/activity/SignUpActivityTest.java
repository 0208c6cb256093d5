/*
 * Covers each way SignUpActivity ends with an account: skip as guest, the email form, Facebook
 * with the token Flow.facebookSdkHoldsToken supplies, and Twitter tokens handed back as a
 * TwitterActivity result. It also covers a taken email and an unreachable Twitter being refused.
 * Screens started for a result are built from the captured intents, and their result code and data
 * are fed back with receiveResult. awaitSignedUp waits for the sign-up screen to finish, then
 * checks RESULT_OK and that the access token saved in prefs belongs, on the server, to the user id
 * also saved there.
 */
package com.talrabex.privelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.ConnectActivityTest.Flow;
import com.talrabex.privelor.util.PrefUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-up screen (a manifest-registered screen): guest, email, Facebook and Twitter. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @After
    public void runPendingPosts() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void skipSignsUpAsGuest() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.findViewById(R.id.skip_text).performClick();

        awaitSignedUp(signUp);
        assertTrue(PrefUtil.isGuest(signUp));
        // Even a guest gets an access token that the server maps to a user.
        assertNotNull(api.server().store().userIdByToken(PrefUtil.getAccessToken(signUp)));
    }

    @Test
    public void emailButtonSignsUpThroughTheEmailForm() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.findViewById(R.id.email_button).performClick();
        // The email form is started for a result, so its intent comes from the for-result record
        // and is reused when the result is delivered back.
        Intent formIntent = shadowOf(signUp).getNextStartedActivityForResult().intent;
        final SignUpWithEmailActivity form = Robolectric.buildActivity(SignUpWithEmailActivity.class, formIntent).setup().get();
        ((EditText) form.findViewById(R.id.name)).setText("Rui");
        ((EditText) form.findViewById(R.id.email)).setText("rui@news.example");
        ((EditText) form.findViewById(R.id.password)).setText("pass123");
        form.findViewById(R.id.email_sign_up).performClick();
        ApiServerRule.await(new ApiServerRule.Condition() {
            @Override public boolean holds() {
                // The form finishes once the server accepts the sign-up, and only then are its
                // result code and data handed to SignUpActivity.
                return form.isFinishing();
            }
        });

        shadowOf(signUp).receiveResult(formIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        awaitSignedUp(signUp);
        // The saved user id must equal the id the server gave the new email; longValue unboxes the
        // store's Long for assertEquals.
        assertEquals(api.server().store().userIdByEmail("rui@news.example").longValue(), PrefUtil.getUserId(signUp));
    }

    @Test
    public void takenEmailIsRefusedOnTheEmailForm() throws Exception {
        // Built without an intent, the form is tested on its own, with no SignUpActivity waiting
        // for its result.
        SignUpWithEmailActivity form = Robolectric.buildActivity(SignUpWithEmailActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.name)).setText("Reader");
        ((EditText) form.findViewById(R.id.email)).setText("reader@news.example");
        ((EditText) form.findViewById(R.id.password)).setText("other1");
        form.findViewById(R.id.email_sign_up).performClick();

        Flow.awaitToast("Email already registered.");
        // An empty access token shows that nothing was saved after the refusal.
        assertEquals("", PrefUtil.getAccessToken(form));
    }

    @Test
    public void facebookSignInWithTheSdkSessionToken() throws Exception {
        Flow.facebookSdkHoldsToken("fb-token-7");
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.findViewById(R.id.fb_button).performClick();

        awaitSignedUp(signUp);
        // The registration provider saved in prefs records which path created the account.
        assertEquals("facebook", PrefUtil.getRegistrationProvider(signUp));
    }

    @Test
    public void twitterSignInWithTheTokensTwitterActivityReturns() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.findViewById(R.id.tw_button).performClick();
        Intent twitter = shadowOf(signUp).getNextStartedActivityForResult().intent;
        assertEquals(TwitterActivity.class.getName(), twitter.getComponent().getClassName());
        // The result is given directly, with the token and secret under the keys SignUpActivity
        // reads, without building TwitterActivity.
        shadowOf(signUp).receiveResult(twitter, Activity.RESULT_OK, new Intent()
                .putExtra("key_ouauth_token", "tw-token-7")
                .putExtra("key_ouauth_token_secret", "tw-secret-7"));

        awaitSignedUp(signUp);
        assertEquals("twitter", PrefUtil.getRegistrationProvider(signUp));
    }

    @Test
    public void unreachableTwitterCancelsWithTheAppsMessage() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.findViewById(R.id.tw_button).performClick();
        Intent intent = shadowOf(signUp).getNextStartedActivityForResult().intent;
        // Here TwitterActivity is really built, and the test expects it to finish on its own
        // without reaching Twitter; its result is passed back unchanged.
        final TwitterActivity twitter = Robolectric.buildActivity(TwitterActivity.class, intent).setup().get();
        ApiServerRule.await(new ApiServerRule.Condition() {
            @Override public boolean holds() {
                return twitter.isFinishing();
            }
        });

        shadowOf(signUp).receiveResult(intent, shadowOf(twitter).getResultCode(), shadowOf(twitter).getResultIntent());
        Flow.awaitToast("Failed to connect Twitter, Please try again later.");
        // After the failure toast no access token has been stored.
        assertEquals("", PrefUtil.getAccessToken(signUp));
    }

    private void awaitSignedUp(final Activity signUp) throws Exception {
        ApiServerRule.await(new ApiServerRule.Condition() {
            @Override public boolean holds() {
                return signUp.isFinishing();
            }
        });
        // The result code is checked first, so a sign-up that finished with a failure code fails
        // here rather than at the token lookup.
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        Context context = RuntimeEnvironment.getApplication();
        // userIdByToken gives a Long; longValue lets it be compared with the long user id saved in
        // prefs.
        assertEquals(PrefUtil.getUserId(context), api.server().store().userIdByToken(PrefUtil.getAccessToken(context)).longValue());
    }
}
