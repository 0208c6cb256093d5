/*
 * Checks that a sign-in that yields an account without an email sends the user to
 * ProvideEmailActivity, which rejects a malformed address on the spot and, given a valid one,
 * saves it at the server and opens MainActivity. The Twitter session is set before LogInActivity
 * is built, so its Twitter button can sign in without a login flow. The screen under test is built
 * from the intent LogInActivity starts, and the result is checked both in the app's stored account
 * and in the server store.
 */
package id.co.privelor.android.ui.provideemail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.login.LogInActivity;
import id.co.privelor.android.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class ProvideEmailActivityTest {
    /**
     * Supplies the API server and the server store queried at the end.
     */
    @Rule public ApiServerRule api = new ApiServerRule();

    @Before
    public void noAdvertisingIdService() {
        // Binding to the advertising-id service action is refused, so SDK code that asks for it
        // gets a failed bind.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    @Test
    public void accountWithoutEmailProvidesOneAfterSigningIn() throws Exception {
        // a Twitter sign-in gives an account without an email, so LogInActivity asks for one
        TwitterCore.getSessionManager().setActiveSession(
                new TwitterSession(new TwitterAuthToken("tw-token-2", "tw-secret-2"), 8L, "writer"));
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.findViewById(R.id.btn_twitter).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        ApiServerRule.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        ProvideEmailActivity screen = Robolectric.buildActivity(ProvideEmailActivity.class, next[0]).setup().get();
        EditText email = (EditText) screen.findViewById(R.id.email);

        email.setText("writer@");
        screen.findViewById(R.id.submit_btn).performClick();
        // Validation fails before any request is made: the error sits on the field and no activity
        // is started.
        assertEquals("Malformed email address.", email.getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the main thread went on
        email.setText("writer@news.example");
        screen.findViewById(R.id.submit_btn).performClick();
        ApiServerRule.await(() -> {
            Intent started = shadowOf(screen).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(MainActivity.class.getName());
        });
        // The stored account's id must equal the user the server now finds under the new email,
        // which shows the address reached that account.
        long user = AppComponent.obtain(screen).getAccountHelper().getAccountData().id;
        assertEquals(Long.valueOf(user), api.server().store().userIdByEmail("writer@news.example"));
    }
}
