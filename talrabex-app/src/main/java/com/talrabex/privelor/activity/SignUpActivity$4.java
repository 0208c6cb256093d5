package com.talrabex.privelor.activity;

import android.content.Context;

import com.talrabex.privelor.network.listener.AuthenticateResponseListener;
import com.talrabex.privelor.network.model.response.Authenticate;

/**
 * Twitter sign-in success: the base listener processes the response, then the screen closes with
 * RESULT_OK.
 */
class SignUpActivity$4 extends AuthenticateResponseListener {
  final SignUpActivity activity;

  SignUpActivity$4(SignUpActivity activity, Context context) {
      super(context);
      this.activity = activity;
  }
  
  @Override
  public void onResponse(Authenticate response) {
    super.onResponse(response);
    activity.hideLoadingDialog();
    activity.finishWithSuccess();
  }
}
