package com.talrabex.privelor.activity;

import android.view.View;

/**
 * Sends each sign-up button click to the form check and request.
 */
class SignUpWithEmailActivity$1 implements View.OnClickListener {
  final SignUpWithEmailActivity activity;

  SignUpWithEmailActivity$1(SignUpWithEmailActivity activity) {
      this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
      activity.signUpWithEmail2();
  }
}
