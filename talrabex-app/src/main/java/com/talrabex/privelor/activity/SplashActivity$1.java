package com.talrabex.privelor.activity;

import android.content.Context;

import com.talrabex.privelor.gcm.GcmRegisterer;
import com.talrabex.privelor.util.PrefUtil;

/**
 * Retries GCM registration after failures and forwards a new id to the server for logged-in users.
 */
class SplashActivity$1 extends GcmRegisterer.Callback {
  final SplashActivity activity;
  final Context context;
  int attempts = 0;
  
  SplashActivity$1(SplashActivity activity, Context context) {
    super();
    this.activity = activity;
    this.context = context;
  }
  
  @Override
  public void onFailed(GcmRegisterer gcm) {
    super.onFailed(gcm);
    // Retry registration up to 3 times
    int i = this.attempts;
    // Post-increment: failures 1 to 3 each trigger register again, so at most 4 attempts in total.
    this.attempts = (i + 1);
    if (i < 3) {
        gcm.register();
    }
  }
  
  @Override
  public void onRegistered(String gcmId) {
    super.onRegistered(gcmId);
    // Send the id to the server only when the user is logged in
    if (PrefUtil.isLoggedIn(context)) {
      SplashActivity.access$2500(activity, gcmId);
    }
  }
}
