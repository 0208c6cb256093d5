package com.talrabex.privelor.gms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.analytics.CampaignTrackingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomeTrackingReceiverTest {

    @Test
    public void installReferrerReachesAnalytics() {
        Application app = RuntimeEnvironment.getApplication();

        // what the store broadcasts after an install
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", "utm_source=partner"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent campaign = shadowOf(app).getNextStartedService();
        assertEquals(CampaignTrackingService.class.getName(), campaign.getComponent().getClassName());
        assertEquals("utm_source=partner", campaign.getStringExtra("referrer"));
    }
}
