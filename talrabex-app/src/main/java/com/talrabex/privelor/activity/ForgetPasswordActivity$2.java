package com.talrabex.privelor.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.talrabex.privelor.network.model.response.Success;

class ForgetPasswordActivity$2 implements Response.Listener {
    final ForgetPasswordActivity activity;
    final Context context;

    /**
     * On success the user is told to check their email, and the activity returns RESULT_OK (-1)
     * and closes.
     */
    public void onSuccess(Success success) {
        Toast.makeText(context, "Check your email for the next instruction.", Toast.LENGTH_SHORT).show();
        activity.setResult(-1);
        activity.finish();
    }

    ForgetPasswordActivity$2(ForgetPasswordActivity forgetPasswordActivity, Context context) {
        activity = forgetPasswordActivity;
        this.context = context;
    }

    @Override
    public void onResponse(Object o) {
        // The response is cast to Success without a check, so any other response type throws
        // ClassCastException.
        onSuccess((Success) o);
    }
}
