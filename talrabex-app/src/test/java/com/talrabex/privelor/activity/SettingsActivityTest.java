/*
 * Exercises the Settings screen against the ApiServerRule server: the push and image switches and
 * how they persist, and a refused push registration. It also covers inviting friends through a
 * share dialog, guests being sent to sign in, and the rows that open feedback mail, the store
 * page, About and the FAQ. The class-level shadow reports Google Play services as available, so
 * the push registration path runs. Tests start from Flow.signedIn or Flow.guest, and asynchronous
 * results are waited on with ApiServerRule.await and a Condition.
 */
package com.talrabex.privelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Settings, opened from the article list's settings item. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashActivityTest.PlayServicesPresent.class)
public class SettingsActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @After
    public void runPendingPosts() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushOnRegistersTheDeviceAndBothSwitchesKeepTheirState() throws Exception {
        Flow.signedIn("reader@news.example", "secret123");
        final Context context = RuntimeEnvironment.getApplication();
        // The user id is read from the server's store before the screen opens, so the device check
        // later can look up this account's registered devices.
        final long reader = api.server().store().userIdByEmail("reader@news.example");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch push = (Switch) settings.findViewById(R.id.push_notif_switch);
        Switch images = (Switch) settings.findViewById(R.id.show_images_switch);
        // Push starts checked for this signed-in account, so the first click below turns it off.
        assertTrue(push.isChecked());

        push.performClick();
        // Turning push off is asserted right after the click, so that path writes the preference
        // at once.
        assertFalse(PrefUtil.isPushNotificationEnabled(context));
        push.performClick();
        // Turning push back on is only awaited, not asserted at once, because the preference turns
        // true together with the asynchronous device registration.
        ApiServerRule.await(new ApiServerRule.Condition() {
            @Override public boolean holds() {
                return PrefUtil.isPushNotificationEnabled(context);
            }
        });
        // The push token held in prefs must be among this user's devices on the server, which ties
        // the switch to a real registration.
        assertTrue(api.server().store().devices(reader).containsValue(PrefUtil.getGcmToken(context)));
        images.performClick();
        assertFalse(PrefUtil.isShowImages(context));

        // A new SettingsActivity reads both switches back from stored preferences, showing push
        // stayed on and images stayed off across instances.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((Switch) again.findViewById(R.id.push_notif_switch)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.show_images_switch)).isChecked());
    }

    @Test
    public void pushStaysOffWhenTheServerRefusesTheDevice() throws Exception {
        Flow.guest();
        Context context = RuntimeEnvironment.getApplication();
        // An access token the server does not accept makes the device registration fail when push
        // is turned back on.
        PrefUtil.saveAccessToken(context, "expired-token");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        final Switch push = (Switch) settings.findViewById(R.id.push_notif_switch);
        // Two clicks, off and then on; the second starts the registration that is refused.
        push.performClick();
        push.performClick();

        // After the error toast both the switch and the preference must be off again, so a refused
        // registration undoes the click.
        Flow.awaitToast(context.getString(R.string.error_try_again));
        assertFalse(PrefUtil.isPushNotificationEnabled(context));
        assertFalse(push.isChecked());
    }

    @Test
    public void inviteFriendsSharesTheReferralLinkFromTheServer() throws Exception {
        Flow.signedIn("reader@news.example", "secret123");
        // One installed app that handles shares gives the chooser an entry for
        // Flow.pickFirstShareApp to pick.
        Flow.installShareApp("com.example.chat", "Chat");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.invite_friends).performClick();
        // The invite dialog is awaited rather than checked at once because the referral link comes
        // from the server; the test polls until an AlertDialog is the latest dialog.
        ApiServerRule.await(new ApiServerRule.Condition() {
            @Override public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });

        Intent sent = Flow.pickFirstShareApp(settings);
        assertEquals("com.example.chat", sent.getComponent().getPackageName());
        long reader = api.server().store().userIdByEmail("reader@news.example");
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://newsreader.example/invite/" + reader));
    }

    @Test
    public void guestsAreSentToSignInForInviteAndPromoCode() throws Exception {
        Flow.guest();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.invite_friends).performClick();
        // A guest tapping invite is sent to ConnectActivity instead of a share dialog, and the
        // promo code row below does the same.
        assertEquals(ConnectActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.promo_code_action).performClick();
        assertEquals(ConnectActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsStillOpenTheirTargetsAfterARotation() throws Exception {
        Flow.guest();
        // recreate() destroys and rebuilds the activity as a configuration change does, so this
        // checks the row's click handling is set up again on the new instance.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().recreate().get();
        settings.findViewById(R.id.about_action).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackRateAboutAndFaqRowsOpenTheirTargets() throws Exception {
        Flow.guest();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.send_feedback_action).performClick();
        // The feedback row starts a chooser that wraps the mail intent, so the mailto intent is
        // read from the started intent's EXTRA_INTENT.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@app.example", mail.getData().getSchemeSpecificPart());
        settings.findViewById(R.id.rate_review_action).performClick();
        assertEquals("market://details?id=com.talrabex.privelor",
                shadowOf(settings).getNextStartedActivity().getData().toString());
        settings.findViewById(R.id.about_action).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.help_faq_action).performClick();
        // The FAQ row passes the page address in the "load_url" extra, not as intent data.
        assertEquals("https://app.example/faq", shadowOf(settings).getNextStartedActivity().getStringExtra("load_url"));
    }
}
