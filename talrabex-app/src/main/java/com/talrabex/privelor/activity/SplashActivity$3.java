package com.talrabex.privelor.activity;

import com.android.volley.Response;
import com.talrabex.privelor.network.model.response.Success;

/**
 * The response body is unused; failures are handled by DefaultErrorListener in registerDevice.
 */
class SplashActivity$3 implements Response.Listener<Success> {
  final SplashActivity activity;

  SplashActivity$3(SplashActivity activity) {
    this.activity = activity;
  }
  
  // Nothing to do once the device is registered
  @Override
  public void onResponse(Success successResponse) {}
}
