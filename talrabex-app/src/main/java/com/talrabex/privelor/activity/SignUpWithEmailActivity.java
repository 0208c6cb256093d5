package com.talrabex.privelor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.talrabex.privelor.network.AuthReqFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.util.Util;

/**
 * Email sign-up form, started by SignUpActivity for a result; fields stay null until assigned by
 * the view injector.
 */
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
        setContentView(2130968623);
        ButterKnife.inject(this);

        signUpButton.setOnClickListener(new SignUpWithEmailActivity$1(this));
    }

    /**
     * Package-private so SignUpWithEmailActivity$1 can call it.
     */
    final void signUpWithEmail2() {
        // Email and name are trimmed before checking and sending; the password is sent exactly as
        // typed.
        final String email = emailText.getText().toString().trim();
        final String name = nameText.getText().toString().trim();
        final String pass = passText.getText().toString();

        // Checks run in order and stop at the first failure, which alone gets the error and focus.
        if (name.isEmpty()) {
            String field = getString(2131296431);
            nameText.setError(field + " must be filled.");
            nameText.requestFocus();
        }
        else if (email.isEmpty()) {
            String field = getString(2131296381);
            emailText.setError(field + " must be filled.");
            emailText.requestFocus();
        }
        else if (!Util.isValidEmail(email)) {
            emailText.setError("Malformed email address.");
            emailText.requestFocus();
        }
        else if (pass.isEmpty()) {
            String field = getString(2131296442);
            passText.setError(field + " must be filled.");
            passText.requestFocus();
        }
        else if (pass.trim().length() < 3) {
            String field = getString(2131296442);
            passText.setError(field + " at least 3 characters.");
            passText.requestFocus();
        }
        else {
            showLoadingDialog();
            Request request = new AuthReqFactory()
                    .signUpWithEmail(email, pass, name, new SignUpWithEmailActivity$2(this, this),
                            new SignUpWithEmailActivity$3(this, this, this));
            // 30000 ms timeout and no retries: one attempt only.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
            final VolleyManager manager = VolleyManager.getInstance(this);
            manager.addToRequestQueue(request, this);
        }
    }

    @Override public void showLoading() {
        VolleyManager.getInstance(this).cancelPendingRequests(this);
    }
}
