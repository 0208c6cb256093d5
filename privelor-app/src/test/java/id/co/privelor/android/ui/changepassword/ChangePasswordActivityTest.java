/*
 * Drives the change-password screen, opened from the settings account item, against the test
 * server. Each attempt clears recorded dialogs, fills the three password fields and taps confirm.
 * Results are read from the latest alert dialog or from the retype field's error. The server's
 * password is then checked by posting logins directly and comparing HTTP status codes. The steps
 * run in order on one screen: a wrong old password, a retype that does not match, then a valid
 * change.
 */
package id.co.privelor.android.ui.changepassword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.settings.SettingsFragmentTest;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    /**
     * Runs before each test and makes the advertising-id service unbindable, since this host has
     * no Google Play services.
     */
    @Before
    public void noAdvertisingIdService() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    @Test
    public void wrongOldPasswordIsRefusedAndTheRightOneChangesIt() throws Exception {
        // openMain signs in with this login body and returns the main activity. The account item
        // then starts ChangePasswordActivity, and its intent is used to build the screen.
        MainActivity main = SettingsFragmentTest.openMain("auth/login",
                "{\"email\":\"reader@news.example\",\"password\":\"secret123\"}");
        main.findViewById(R.id.settings_item_account).performClick();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        change(screen, "not-my-password", "fresh-pass", "fresh-pass");
        assertEquals(screen.getString(R.string.dialog_message_change_password_failed), awaitDialogMessage());
        // A 200 for the old password shows the refused change left the server's password as it
        // was.
        assertEquals(200, loginStatus("secret123"));

        // The retype differs from the new password only in letter case, and the test expects the
        // mismatch error on verifyNewPasswordTil, so the comparison is case-sensitive.
        change(screen, "secret123", "kenanga-7", "KENANGA-7");
        ApiServerRule.await(() -> screen.getString(R.string.message_error_verify_new_password_same)
                .equals(String.valueOf(screen.verifyNewPasswordTil.getError())));

        change(screen, "secret123", "fresh-pass", "fresh-pass");
        assertEquals(screen.getString(R.string.dialog_message_change_password_success), awaitDialogMessage());
        assertEquals(200, loginStatus("fresh-pass"));
        // A 400 for the former password confirms it no longer signs in after the change.
        assertEquals(400, loginStatus("secret123"));
    }

    private static void change(ChangePasswordActivity screen, String old, String fresh, String retype) {
        // Clears the recorded dialogs so awaitDialogMessage sees only a dialog raised by this
        // attempt, not the one left by the previous step.
        ShadowAlertDialog.reset();
        ((EditText) screen.findViewById(R.id.old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.new_password_retype)).setText(retype);
        screen.findViewById(R.id.confirm_change_password).performClick();
    }

    private static String awaitDialogMessage() throws Exception {
        // Polled because the dialog appears only after the server has answered the change request.
        ApiServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    private static int loginStatus(String password) throws Exception {
        // Posts a login with the given password and reads only the status code, so a refused login
        // returns 400 instead of throwing as getInputStream would.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/auth/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"email\":\"reader@news.example\",\"password\":\"" + password + "\"}").getBytes("UTF-8"));
        return c.getResponseCode();
    }
}
