/*
 * Drives the email sign-in screen under Robolectric against the local API server that
 * ApiServerRule runs for each test. Setup opens the log-in screen, clicks its email button and
 * builds the email screen from the intent that click queued, so the screen gets the extras the app
 * passes. One test checks that an empty password is marked on its field, and that a wrong one
 * stores no account and starts nothing. The other follows the forgot-password link and checks that
 * the server recorded exactly one reset for the typed email.
 */
package id.co.privelor.android.ui.emaillogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.forgotpassword.ForgotPasswordActivity;
import id.co.privelor.android.ui.login.LogInActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class EmailLoginActivityTest {
    /**
     * Runs the API server for each test; the tests read its store to see what the app sent.
     */
    @Rule public ApiServerRule api = new ApiServerRule();

    private EmailLoginActivity screen;

    @Before
    public void openFromLogIn() throws Exception {
        // Marks the advertising-id service action unbindable, so a bind to it fails instead of
        // connecting, as on a device without Play services.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.findViewById(R.id.btn_email).performClick();
        // getNextStartedActivity returns the intent the click queued, and the screen is built from
        // that intent rather than from a bare one.
        screen = Robolectric.buildActivity(EmailLoginActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    @Test
    public void emptyOrWrongPasswordIsRefusedWithTheAppsMessage() throws Exception {
        type(R.id.email_edt, "reader@news.example");
        type(R.id.password_edt, "");
        screen.findViewById(R.id.btn_login).performClick();
        // The empty password is asserted right after the click, with no wait: the error text must
        // be on the password field's TextInputLayout.
        assertEquals(screen.getString(R.string.password_error),
                ((TextInputLayout) screen.findViewById(R.id.password_til)).getError().toString());

        type(R.id.password_edt, "not-the-password");
        screen.findViewById(R.id.btn_login).performClick();
        // The wrong password is judged by the server, so the test polls until the toast shows the
        // server's message before it checks the outcome.
        ApiServerRule.await(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused log-in leaves no account data stored and no next activity started.
        assertNull(AppComponent.obtain(screen).getAccountHelper().getAccountData());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSendsTheResetForTheEmail() throws Exception {
        screen.findViewById(R.id.forgot_password).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        final ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        ((EditText) forgot.findViewById(R.id.et_enter_email)).setText("reader@news.example");
        forgot.findViewById(R.id.btn_send_recovery_setting).performClick();

        // Waits for the reset screen to finish before it reads the store and the toast.
        ApiServerRule.await(forgot::isFinishing);
        // The store must hold one reset, for the email typed on the reset screen.
        assertEquals(Collections.singletonList("reader@news.example"), api.server().store().passwordResets());
        assertEquals(forgot.getString(R.string.text_recovery_sent), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the text of an EditText on the email screen by id; an id that is not an EditText throws
     * ClassCastException.
     */
    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
