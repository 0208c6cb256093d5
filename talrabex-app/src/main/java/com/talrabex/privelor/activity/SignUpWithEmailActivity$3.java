package com.talrabex.privelor.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.talrabex.privelor.network.listener.ErrorListenerWithToast;

/**
 * Both Context arguments are the same activity in signUpWithEmail2; toastContext is used only for
 * the extra message.
 */
class SignUpWithEmailActivity$3 extends ErrorListenerWithToast {
  final SignUpWithEmailActivity activity;
  final Context toastContext;

  SignUpWithEmailActivity$3(SignUpWithEmailActivity activity, Context context, Context toastContext) {
      super(context);
      this.activity = activity;
      this.toastContext = toastContext;
  }
  
  @Override
  public void onErrorResponse(VolleyError error) {
    super.onErrorResponse(error);
    activity.hideLoadingDialog();
    // Error code 43 means the email is already taken
    if ((this.error != null) && (this.error.code == 43)) {
      Toast.makeText(toastContext, "Email already registered.", 0).show();
    }
  }
}
