/*
 * Exercises the promo code screen for an email-signed-in reader, opened either from Settings or
 * with no intent. A valid code is shown with a congratulation message and is kept by the server:
 * reopening the screen shows it filled and locked. Removing it needs a confirmation dialog and
 * unlocks the field for good. An empty code is stopped with a field error before any request. An
 * unknown code brings a server error dialog. Every open and every action waits for the loading
 * indicator to go.
 */
package com.talrabex.privelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrabex.privelor.ApiServerRule;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.ConnectActivityTest.Flow;
import com.talrabex.privelor.ui.PromoCodeView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Promo codes, from Settings' promo code row. */
@RunWith(RobolectricTestRunner.class)
public class PhonePromoCodeActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @After
    public void runPendingPosts() {
        // Runs posted main-looper work left by the test before it ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void validCodeIsAcceptedKeptByTheServerAndCleared() throws Exception {
        Flow.signedIn("reader@news.example", "secret123");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The promo code row of Settings starts the screen, and its intent is reused for each
        // reopen below.
        settings.findViewById(R.id.promo_code_action).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        PhonePromoCodeActivity promo = open(intent);
        ((EditText) promo.findViewById(R.id.code)).setText("WELCOME");
        promo.findViewById(R.id.action).performClick();
        awaitLoaded(promo);
        // A code the server accepts shows the congratulation view and its message.
        assertEquals(View.VISIBLE, promo.findViewById(R.id.congratulation_message).getVisibility());
        assertTrue(((TextView) promo.findViewById(R.id.message)).getText().toString()
                .startsWith("Welcome! Your reader bonus is active."));

        // A fresh screen loads the saved code from the server, so it shows filled and locked.
        PhonePromoCodeActivity again = open(intent);
        EditText code = (EditText) again.findViewById(R.id.code);
        assertEquals("WELCOME", code.getText().toString());
        assertFalse(code.isEnabled());
        again.findViewById(R.id.action).performClick();
        // The action on a saved code asks for confirmation, and the positive button removes the
        // code.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitLoaded(again);
        assertTrue(code.isEnabled());
        // After removal the field is unlocked and emptied.
        assertEquals("", code.getText().toString());

        // A third open finds no saved code, so the removal reached the server.
        assertTrue(((EditText) open(intent).findViewById(R.id.code)).isEnabled());
    }

    @Test
    public void emptyOrUnknownCodeIsRefused() throws Exception {
        Flow.signedIn("reader@news.example", "secret123");
        // A null intent opens the screen as a direct start would.
        PhonePromoCodeActivity promo = open(null);
        PromoCodeView view = (PromoCodeView) promo.findViewById(R.id.promo_code_view);
        EditText code = (EditText) promo.findViewById(R.id.code);
        promo.findViewById(R.id.action).performClick();
        // The empty-code check is local: the field error is set and no dialog appears.
        assertEquals(view.emptyCodeError, code.getError().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        code.setText("NOSUCHCODE");
        // Drains work the text change posted before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        promo.findViewById(R.id.action).performClick();
        awaitLoaded(promo);
        assertEquals("Promo code is not valid",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A refused code leaves the field editable for another try.
        assertTrue(code.isEnabled());
    }

    private static PhonePromoCodeActivity open(Intent intent) throws Exception {
        // The screen loads its state from the server when it starts, so it is read only after
        // loading ends.
        PhonePromoCodeActivity promo = Robolectric.buildActivity(PhonePromoCodeActivity.class, intent).setup().get();
        awaitLoaded(promo);
        return promo;
    }

    private static void awaitLoaded(final PhonePromoCodeActivity promo) throws Exception {
        // Polls until the loading indicator has gone, the state every request returns the screen
        // to.
        ApiServerRule.await(new ApiServerRule.Condition() {
            @Override public boolean holds() {
                return promo.findViewById(R.id.loading_indicator).getVisibility() == View.GONE;
            }
        });
    }
}
