package com.talrabex.privelor.activity;

import android.content.Context;

import com.talrabex.privelor.network.listener.AuthenticateResponseListener;
import com.talrabex.privelor.network.model.response.Authenticate;

/**
 * Guest sign-up success: the base listener processes the response, then the screen closes with
 * RESULT_OK.
 */
class SignUpActivity$6 extends AuthenticateResponseListener {
  final SignUpActivity activity;

  SignUpActivity$6(SignUpActivity activity, Context context) {
      super(context);
      this.activity = activity;
  }
  
  @Override
  public void onResponse(Authenticate response) {
    super.onResponse(response);
    activity.finishWithSuccess();
    activity.hideLoadingDialog();
  }
}
