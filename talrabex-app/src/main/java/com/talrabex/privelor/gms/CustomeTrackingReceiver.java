/*
 * Takes one broadcast and hands the same context and intent to two library receivers, each a new
 * instance: ReferrerReceiver first, then CampaignTrackingReceiver.
 */
package com.talrabex.privelor.gms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.ReferrerReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class CustomeTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new ReferrerReceiver().onReceive(context,intent);
        new CampaignTrackingReceiver().onReceive(context,intent);
    }
}
