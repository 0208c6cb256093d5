/*
 * Exercises ChangePasswordActivity, reached by tapping Settings' change-password row after an
 * email sign-in through ConnectActivityTest.Flow. The first test checks that a wrong old password
 * is refused while the screen stays open, then that the new password works for a later sign-in.
 * The second test checks the screen's own check that the two new entries match, made without any
 * toast.
 */
package com.talrabex.privelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

/** An email account changes its password from Settings. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /**
     * Idles the main looper after each test so posts left by the last click run before the test
     * ends.
     */
    @After
    public void runPendingPosts() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongOldPasswordIsRefusedThenThePasswordChanges() throws Exception {
        ChangePasswordActivity screen = openFromSettings();
        View form = screen.getWindow().getDecorView();
        Flow.type(form, R.id.password_old, "wrong1");
        Flow.type(form, R.id.password_new, "fresh42");
        Flow.type(form, R.id.password_new_confirm, "fresh42");
        screen.findViewById(R.id.password_change_button).performClick();
        // The refusal arrives as a toast and the screen stays open, so the same form is reused for
        // the second try.
        Flow.awaitToast("Old password is incorrect (45)");
        assertFalse(screen.isFinishing());

        // Only the old password is retyped; the new and confirmation fields still hold the values
        // typed before.
        Flow.type(form, R.id.password_old, "secret123");
        screen.findViewById(R.id.password_change_button).performClick();
        Flow.awaitToast("Password changed.");
        assertTrue(screen.isFinishing());
        // Signing in again through the connect screens with the new password shows the change
        // reached the server.
        Flow.signedIn("reader@news.example", "fresh42");
    }

    @Test
    public void mismatchedConfirmationIsRefusedBeforeAnyRequest() throws Exception {
        ChangePasswordActivity screen = openFromSettings();
        View form = screen.getWindow().getDecorView();
        Flow.type(form, R.id.password_old, "secret123");
        Flow.type(form, R.id.password_new, "fresh42");
        Flow.type(form, R.id.password_new_confirm, "fresh43");
        screen.findViewById(R.id.password_change_button).performClick();

        // A mismatch is reported as an error on the confirmation field.
        EditText confirm = (EditText) screen.findViewById(R.id.password_new_confirm);
        assertEquals("Password do not match.", confirm.getError().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, there is still no toast and the screen stays open.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(screen.isFinishing());
    }

    private static ChangePasswordActivity openFromSettings() throws Exception {
        Flow.signedIn("reader@news.example", "secret123");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View row = settings.findViewById(R.id.change_password_action);
        // The change-password row has to be visible for this email account before it is tapped.
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
    }
}
