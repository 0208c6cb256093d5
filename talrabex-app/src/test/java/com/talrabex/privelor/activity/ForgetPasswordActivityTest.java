/*
 * Covers password recovery from two starts: the email sign-in form of ConnectActivity, and the
 * recovery screen opened on its own. A known address is recorded in the server store's
 * passwordResets, shows a toast and finishes the screen. An empty field is stopped locally with a
 * field error. An unknown address gets a server error toast, leaves the screen open and records
 * nothing.
 */
package com.talrabex.privelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.ConnectActivityTest.Flow;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "Forgot password" on the email sign-in form. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @After
    public void runPendingPosts() {
        // Runs anything still posted on the main looper, so no test ends with pending UI work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void forgotPasswordFromTheSignInFormSendsTheResetMail() throws Exception {
        ConnectActivity connect = Flow.openConnectAsGuest();
        // Browse shows the email sign-in page, the page that holds the forgot-password link.
        connect.findViewById(R.id.browse).performClick();
        Flow.page(connect, R.id.connectbtn).findViewById(R.id.forgetPassword).performClick();
        Intent intent = shadowOf(connect).getNextStartedActivity();
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        ((EditText) reset.findViewById(R.id.email)).setText("reader@news.example");
        reset.findViewById(R.id.send_recovery_email).performClick();

        Flow.awaitToast("Check your email for the next instruction.");
        assertTrue(reset.isFinishing());
        // The server keeps each address it was asked to reset, so the mail request is checked
        // there.
        assertTrue(api.server().store().passwordResets().contains("reader@news.example"));
    }

    @Test
    public void emptyOrUnknownEmailIsRefused() throws Exception {
        // Opened with no intent, as the recovery screen does not need one.
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        EditText email = (EditText) reset.findViewById(R.id.email);
        reset.findViewById(R.id.send_recovery_email).performClick();
        // Only the ending of the error is checked; the empty field is refused before any request
        // is sent.
        assertTrue(email.getError().toString().endsWith(" must be filled."));

        email.setText("nobody@news.example");
        // Drains work the text change posted before tapping send again.
        shadowOf(Looper.getMainLooper()).idle();
        reset.findViewById(R.id.send_recovery_email).performClick();
        Flow.awaitToast("Email is not registered (46)");
        assertFalse(reset.isFinishing());
        // Zero resets show the unknown address was rejected by the server without being recorded.
        assertEquals(0, api.server().store().passwordResets().size());
    }
}
