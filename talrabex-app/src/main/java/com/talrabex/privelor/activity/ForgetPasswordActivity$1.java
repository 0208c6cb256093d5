package com.talrabex.privelor.activity;

import android.view.View;

/**
 * Click handler that forwards to the password reset attempt.
 */
class ForgetPasswordActivity$1 implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordActivity$1(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptPasswordReset();
    }
}
