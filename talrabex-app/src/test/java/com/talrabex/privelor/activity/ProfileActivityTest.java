/*
 * Drives Settings and then the profile screen opened from its profile row, starting from a
 * signed-in account. It checks that both screens show the account's name, and that signing out
 * opens the splash screen in a cleared task and leaves the app signed out. The @After hook drains
 * the main looper so work posted during the test runs before the next one.
 */
package com.talrabex.privelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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

/** The profile page of Settings and signing out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    @Rule public ApiServerRule api = new ApiServerRule();

    @After
    public void runPendingPosts() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileShowsTheAccountAndSignOutReturnsToTheStart() throws Exception {
        Flow.signedIn("reader@news.example", "secret123");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Demo Reader", ((TextView) settings.findViewById(R.id.label_name)).getText().toString());
        settings.findViewById(R.id.setting_profile_action).performClick();
        // The profile screen is built from the exact intent Settings started, so any extras
        // Settings passes are present as they would be on a device.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("Demo Reader", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());

        profile.findViewById(R.id.sign_out_button).performClick();
        Intent start = shadowOf(profile).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        // A set FLAG_ACTIVITY_CLEAR_TASK means the task holding Settings and the profile is
        // dropped, so Back after signing out cannot return to them.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(PrefUtil.isLoggedIn(profile));
    }
}
