/*
 * Lets a user ask for a password recovery email. A click on the send button validates the trimmed
 * email text and shows an inline error on the field for empty or malformed input. Otherwise it
 * queues a forgot-password request through VolleyManager, tagged with the activity. On success a
 * toast is shown, the result is set and the activity finishes; errors go to a toast-showing error
 * listener.
 */
package com.talrabex.privelor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.talrabex.privelor.R;
import com.talrabex.privelor.network.BaseRequestFactory;
import com.talrabex.privelor.network.UserReqFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.listener.ErrorListenerWithToast;
import com.talrabex.privelor.network.model.response.Success;
import com.talrabex.privelor.util.Util;

/**
 * Activity to allow user to reset the password for their account.
 */
public final class ForgetPasswordActivity extends ActivityWithLoadingDialog {

    // Set by ForgetPasswordActivity$$ViewInjector
    EditText emailText;
    View sendRecoveryEmailButton;

    @Override
    protected String getScreenName() {
        return "ForgetPasswordActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setTitle(R.string.forget_password_title);
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_forget_password);
        // Injection needs the layout set just above; before it sendRecoveryEmailButton is null,
        // and setting its listener would throw.
        ButterKnife.inject(this);

        sendRecoveryEmailButton.setOnClickListener(new SendRecoveryClickListener(this));
    }

    /**
     * Attempts to reset the user's password.
     */
    final void attemptPasswordReset() {

        // Trimming makes whitespace-only input count as empty: "  " becomes "" and gets the
        // must-be-filled error rather than the malformed-address one.
        String email = emailText.getText().toString().trim();

        if (email.isEmpty()) {
            String empty_field_msg = getString(R.string.field_email);
            emailText.setError(empty_field_msg + " must be filled.");
            emailText.requestFocus();
        } else if (!Util.isValidEmail(email)) {
            emailText.setError("Malformed email address.");
            emailText.requestFocus();
        } else {
            BaseRequestFactory.VolleyRequest<Success> resetPassReq = new UserReqFactory(this).forgotPassword(email,
                            new ResetRequestListener(this, this),
                            new ErrorListenerWithToast(ForgetPasswordActivity.this));

            // The request is tagged with this activity, the same tag that showLoading passes to
            // cancelPendingRequests.
            VolleyManager.getInstance(this).addToRequestQueue(resetPassReq, this);
        }
    }

    @Override
    public void showLoading() {
        VolleyManager.getInstance(this).cancelPendingRequests(this);
    }

    /**
     * Holds the activity it was built with and forwards every click to attemptPasswordReset.
     */
    static class SendRecoveryClickListener implements View.OnClickListener {
        final ForgetPasswordActivity activity;

        SendRecoveryClickListener(ForgetPasswordActivity forgetPasswordActivity) {
            activity = forgetPasswordActivity;
        }

        @Override
        public void onClick(View v) {
            activity.attemptPasswordReset();
        }
    }

    /**
     * onResponse casts each response to Success, so a response of any other type throws
     * ClassCastException. The result code -1 set on success equals Activity.RESULT_OK.
     */
    static class ResetRequestListener implements Response.Listener {
        final ForgetPasswordActivity activity;
        final Context context;

        public void onSuccess(Success success) {
            Toast.makeText(context, "Check your email for the next instruction.", Toast.LENGTH_SHORT).show();
            activity.setResult(-1);
            activity.finish();
        }

        ResetRequestListener(ForgetPasswordActivity forgetPasswordActivity, Context context) {
            activity = forgetPasswordActivity;
            this.context = context;
        }

        @Override
        public void onResponse(Object o) {
            onSuccess((Success) o);
        }
    }
}
