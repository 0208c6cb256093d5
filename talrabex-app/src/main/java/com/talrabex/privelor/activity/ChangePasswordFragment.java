/*
 * Collects the old password, the new password and its confirmation, checks them in a fixed order,
 * and queues a change-password request through Volley once every check passes. Views are bound in
 * onViewCreated, so the fields and toolbar are usable only after that. The host supplies the
 * toolbar's back action through setBackClickListener, and it reaches the toolbar only if it is set
 * before the view is created. A response whose success flag is set shows a toast and finishes the
 * activity; otherwise a failure toast is shown.
 */
package com.talrabex.privelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.talrabex.privelor.R;
import com.talrabex.privelor.network.BaseRequestFactory;
import com.talrabex.privelor.network.UserReqFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.listener.ErrorListenerWithToast;
import com.talrabex.privelor.network.model.response.Success;
import com.talrabex.privelor.ui.PrivelorToolbar;

public class ChangePasswordFragment extends BaseFragment
        implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    PrivelorToolbar toolbar;

    @InjectView(R.id.password_old)
    EditText oldPasswordField;

    @InjectView(R.id.password_new)
    EditText newPasswordField;

    @InjectView(R.id.password_new_confirm)
    EditText confirmNewPasswordField;

    /**
     * Handed to the toolbar once, in onViewCreated; it stays null if the host never set it.
     */
    private View.OnClickListener backClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the toolbar calls below, because the toolbar field is null
        // until it runs.
        ButterKnife.inject(this, view);
        toolbar.setTitle(R.string.change_password);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setOnBackClickListener(backClickListener);
    }

    /**
     * Checks run top to bottom and stop at the first failure, which sets an error and focus on
     * that field only. For example, old "ab" with both new fields empty stops at the old-password
     * length check.
     */
    @OnClick(R.id.password_change_button)
    @Override
    public void onClick(View v) {
        String oldPassword = oldPasswordField.getText().toString();
        String password = newPasswordField.getText().toString();
        String confirmPassword = confirmNewPasswordField.getText().toString();

        if (oldPassword.isEmpty()) {
            String message = getString(R.string.password_old);
            oldPasswordField.setError(message + " must be filled.");
            oldPasswordField.requestFocus();
        } else if (oldPassword.length() < 3) {
            String message = getString(R.string.password_old);
            oldPasswordField.setError(message + " at least 3 characters.");
            oldPasswordField.requestFocus();
        } else if (password.isEmpty()) {
            String message = getString(R.string.password_new);
            newPasswordField.setError(message + " must be filled.");
            newPasswordField.requestFocus();
        } else if (password.length() < 3) {
            String message = getString(R.string.password_new);
            newPasswordField.setError(message + " at least 3 characters.");
            newPasswordField.requestFocus();
        } else if (!confirmPassword.equals(password)) {
            confirmNewPasswordField.setError("Password do not match.");
            confirmNewPasswordField.requestFocus();
        } else {
            // Captured as final so both listeners below can use it for their toasts.
            final Activity activity = getActivity();
            final BaseRequestFactory.VolleyRequest<Success> changePasswordRequest = new UserReqFactory(activity).changePassword(
                    oldPassword,
                    password,
                    new Response.Listener<Success>() {
                        @Override
                        public void onResponse(Success response) {
                            showResult(response);
                        }

                        public void showResult(Success response) {
                            // Success is read from the flag in the response body. Request errors
                            // go to the ErrorListenerWithToast instead of this listener.
                            if (response.data.success) {
                                Toast.makeText(activity, "Password changed.", Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            } else {
                                Toast.makeText(activity, "Failed to change password.", Toast.LENGTH_SHORT).show();
                            }


                        }
                    },
                    new ErrorListenerWithToast(activity)
            );
            VolleyManager.getInstance(activity).addToRequestQueue(changePasswordRequest, this);
        }
    }

    /**
     * Must be called before onViewCreated; a later call only updates the field, and the toolbar
     * keeps the listener it was given.
     */
    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }
}
