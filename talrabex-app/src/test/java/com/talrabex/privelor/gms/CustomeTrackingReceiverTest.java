/*
 * Checks that an install-referrer broadcast addressed to this package is handled. The test idles
 * the main looper so the receiver runs. It then expects the referrer text in a log line under the
 * tag Adjust, and a started CampaignTrackingService carrying the same referrer extra.
 */
package com.talrabex.privelor.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.analytics.CampaignTrackingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CustomeTrackingReceiverTest {

    @Test
    public void installReferrerReachesAnalytics() {
        Application app = RuntimeEnvironment.getApplication();

        // what the store broadcasts after an install
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", "utm_source=partner"));
        // Without idling, the broadcast is still queued and neither the log line nor the service
        // start exists yet.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the first entry under Adjust is checked, so the referrer must be the first thing
        // logged under that tag.
        assertTrue(ShadowLog.getLogsForTag("Adjust").get(0).msg.contains("utm_source=partner"));
        Intent campaign = shadowOf(app).getNextStartedService();
        assertEquals(CampaignTrackingService.class.getName(), campaign.getComponent().getClassName());
        assertEquals("utm_source=partner", campaign.getStringExtra("referrer"));
        // Robolectric only records startService, so resolving against the manifest is what ties
        // the intent to a real service entry.
        assertNotNull(app.getPackageManager().resolveService(campaign, 0)); // declared, so it runs
    }
}
