package com.talrabex.privelor.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.talrabex.privelor.network.listener.ErrorListenerWithToast;

/**
 * The base class reports the error; the dialog is hidden so another option can be chosen.
 */
class SignUpActivity$3 extends ErrorListenerWithToast {
  final SignUpActivity activity;

  SignUpActivity$3(SignUpActivity activity, Context context) {
      super(context);
      this.activity = activity;
  }
  
  @Override
  public void onErrorResponse(VolleyError error) {
    super.onErrorResponse(error);
    activity.hideLoadingDialog();
  }
}
