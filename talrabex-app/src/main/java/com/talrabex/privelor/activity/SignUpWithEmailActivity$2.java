package com.talrabex.privelor.activity;

import android.content.Context;

import com.talrabex.privelor.network.listener.AuthenticateResponseListener;
import com.talrabex.privelor.network.model.response.Authenticate;

/**
 * On success the dialog is hidden and the activity closes with result -1, Activity.RESULT_OK, and
 * no result Intent.
 */
class SignUpWithEmailActivity$2 extends AuthenticateResponseListener {
  final SignUpWithEmailActivity activity;

  SignUpWithEmailActivity$2(SignUpWithEmailActivity activity, Context context) {
      super(context);
      this.activity = activity;
  }
  
  @Override
  public void onResponse(Authenticate response) {
    super.onResponse(response);
    activity.hideLoadingDialog();
    activity.setResult(-1);
    activity.finish();
  }
}
