/*
 * Collects name, email and password, checks them in a fixed order, and sends a sign-up request
 * only when all checks pass. The button's SignUpClickListener calls signUpWithEmail2. The first
 * failing check puts an error on its field and focuses it. A successful response sets RESULT_OK
 * and closes the screen, which SignUpActivity's email branch turns into its own success. A failed
 * response hides the dialog and leaves the form open for another try.
 */
package com.talrabex.privelor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talrabex.privelor.R;
import com.talrabex.privelor.network.AuthReqFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.listener.AuthenticateResponseListener;
import com.talrabex.privelor.network.listener.ErrorListenerWithToast;
import com.talrabex.privelor.network.model.response.Authenticate;
import com.talrabex.privelor.util.Util;

public final class SignUpWithEmailActivity extends ActivityWithLoadingDialog {

    View signUpButton;
    EditText nameText;
    EditText emailText;
    EditText passText;

    @Override protected String getScreenName() {
        return "SignUpWithEmailActivity";
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        setTitle("Email Sign Up");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_with_email);
        ButterKnife.inject(this);

        signUpButton.setOnClickListener(new SignUpClickListener(this));
    }

    /**
     * Package-private so SignUpClickListener can call it.
     */
    final void signUpWithEmail2() {
        final String email = emailText.getText().toString().trim();
        final String name = nameText.getText().toString().trim();
        final String pass = passText.getText().toString();

        // Only the first failing check reports: with both name and email empty, only the name
        // field gets an error.
        if (name.isEmpty()) {
            String field = getString(R.string.field_name);
            nameText.setError(field + " must be filled.");
            nameText.requestFocus();
        }
        else if (email.isEmpty()) {
            String field = getString(R.string.field_email);
            emailText.setError(field + " must be filled.");
            emailText.requestFocus();
        }
        else if (!Util.isValidEmail(email)) {
            emailText.setError("Malformed email address.");
            emailText.requestFocus();
        }
        else if (pass.isEmpty()) {
            String field = getString(R.string.field_password);
            passText.setError(field + " must be filled.");
            passText.requestFocus();
        }
        else if (pass.trim().length() < 3) {
            String field = getString(R.string.field_password);
            passText.setError(field + " at least 3 characters.");
            passText.requestFocus();
        }
        else {
            // The dialog is shown before the request is queued, and one of the two listeners hides
            // it.
            showLoadingDialog();
            Request request = new AuthReqFactory()
                    .signUpWithEmail(email, pass, name, new SignUpSuccessListener(this, this),
                            new SignUpErrorListener(this, this, this));
            // Single attempt with a 30000 ms timeout, as in SignUpActivity.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
            final VolleyManager manager = VolleyManager.getInstance(this);
            manager.addToRequestQueue(request, this);
        }
    }

    /**
     * Cancels, through VolleyManager, the requests queued under this activity.
     */
    @Override public void showLoading() {
        VolleyManager.getInstance(this).cancelPendingRequests(this);
    }

    static class SignUpClickListener implements View.OnClickListener {
        final SignUpWithEmailActivity activity;

        SignUpClickListener(SignUpWithEmailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.signUpWithEmail2();
        }
    }

    static class SignUpSuccessListener extends AuthenticateResponseListener {
        final SignUpWithEmailActivity activity;

        SignUpSuccessListener(SignUpWithEmailActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void onResponse(Authenticate response) {
            super.onResponse(response);
            activity.hideLoadingDialog();
            // -1 is Activity.RESULT_OK, the value SignUpActivity waits for before closing itself.
            activity.setResult(-1);
            activity.finish();
        }
    }

    static class SignUpErrorListener extends ErrorListenerWithToast {
        final SignUpWithEmailActivity activity;
        final Context toastContext;

        /**
         * The activity is passed for all three arguments, so the base listener and the extra toast
         * use the same context.
         */
        SignUpErrorListener(SignUpWithEmailActivity activity, Context context, Context toastContext) {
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
}
