/*
 * Drives the promo code screen end to end against the rule's API server, starting from a signed-in
 * main screen whose settings row launches it. Each test takes the launch intent recorded on
 * MainActivity, builds PromoCodeActivity from it and waits for the loading view to hide before
 * typing. The first test checks that a rejected code leaves the form usable, that an accepted one
 * locks the field and shows the clear button, and that a new screen reloads the redeemed code and
 * can clear it. The second clears a code on the same screen right after submitting it.
 */
package id.co.privelor.android.ui.promocode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import id.co.privelor.android.ApiServerRule;
import id.co.privelor.android.R;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.settings.SettingsFragmentTest;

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
public class PromoCodeActivityTest {
    /**
     * Supplies the API server the app talks to, with the await helper and the server store used
     * below.
     */
    @Rule public ApiServerRule api = new ApiServerRule();

    @Before
    public void noAdvertisingIdService() {
        // Binding to the advertising-id service action is refused for the whole application, so
        // SDK code that asks for it gets a failed bind.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    @Test
    public void invalidCodeIsRefusedValidOneAcceptedThenCleared() throws Exception {
        // Logs in as the reader account over HTTP and returns a MainActivity built with that
        // account stored.
        MainActivity main = SettingsFragmentTest.openMain("auth/login",
                "{\"email\":\"reader@news.example\",\"password\":\"secret123\"}");
        main.findViewById(R.id.settings_item_promo_code).performClick();
        // The row click only records the launch; building the activity from this intent gives the
        // promo screen the same extras the app would pass.
        Intent toPromo = shadowOf(main).getNextStartedActivity();
        PromoCodeActivity screen = Robolectric.buildActivity(PromoCodeActivity.class, toPromo).setup().get();
        // Typing waits until the initial load has finished.
        ApiServerRule.await(() -> screen.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);

        submit(screen, "NOT-A-CODE");
        ApiServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the status line of the rejected request, and the submit button stays
        // visible, so the form did not switch to its redeemed state.
        assertEquals("400 Bad Request", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.submit_button).getVisibility());

        submit(screen, "WELCOME");
        // The clear button appears once the code is accepted, so its visibility is what the test
        // waits on for the response.
        ApiServerRule.await(() -> screen.findViewById(R.id.clear_button).getVisibility() == View.VISIBLE);
        assertEquals("Welcome! Your reader bonus is active.", ((TextView) screen.findViewById(R.id.message)).getText().toString());
        assertFalse(promoField(screen).isEnabled());
        // A colour filter on the emblem drawable is the visible mark of the redeemed state checked
        // here.
        assertNotNull(((ImageView) screen.findViewById(R.id.emblem_image)).getDrawable().getColorFilter());

        // opened again, the screen shows the redeemed code from GET promo and can clear it
        PromoCodeActivity again = Robolectric.buildActivity(PromoCodeActivity.class, toPromo).setup().get();
        // This activity was never typed into, so the field holding the code shows it was reloaded
        // from the server.
        ApiServerRule.await(() -> "WELCOME".equals(promoField(again).getText().toString()));
        again.findViewById(R.id.clear_button).performClick();
        // The clear button asks for confirmation; only the dialog's positive button carries out
        // the clear.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ApiServerRule.await(() -> again.findViewById(R.id.submit_button).getVisibility() == View.VISIBLE);
        // After clearing, the field is editable again and empty.
        assertTrue(promoField(again).isEnabled());
        assertEquals("", promoField(again).getText().toString());
    }

    @Test
    public void codeJustSubmittedCanBeClearedOnTheSameScreen() throws Exception {
        MainActivity main = SettingsFragmentTest.openMain("auth/login",
                "{\"email\":\"reader@news.example\",\"password\":\"secret123\"}");
        main.findViewById(R.id.settings_item_promo_code).performClick();
        PromoCodeActivity screen = Robolectric.buildActivity(PromoCodeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View loading = screen.findViewById(R.id.loading_view);
        ApiServerRule.await(() -> loading.getVisibility() != View.VISIBLE);

        submit(screen, "WELCOME");
        // Also waits for the loading view to hide, so the clear tap does not land while the submit
        // is still shown as in progress.
        ApiServerRule.await(() -> screen.findViewById(R.id.clear_button).getVisibility() == View.VISIBLE
                && loading.getVisibility() != View.VISIBLE);
        screen.findViewById(R.id.clear_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ApiServerRule.await(() -> screen.findViewById(R.id.submit_button).getVisibility() == View.VISIBLE);
        assertEquals("", promoField(screen).getText().toString());
    }

    /**
     * The click submits whatever the field holds at that moment, so setText must come first.
     */
    private static void submit(PromoCodeActivity screen, String code) {
        promoField(screen).setText(code);
        screen.findViewById(R.id.submit_button).performClick();
    }

    private static EditText promoField(PromoCodeActivity screen) {
        // The id belongs to the TextInputLayout rather than the EditText, so the field is reached
        // through getEditText.
        return ((TextInputLayout) screen.findViewById(R.id.promo_code)).getEditText();
    }
}
