/*
 * Shows a screen where the user types the old password, a new password and the new password again,
 * and passes them to a ChangePasswordPresenter for checking and submission. The presenter calls
 * back through ChangePasswordView to show field errors, a loading view, a toast or a dialog. A
 * dialog shown here can only be closed with its OK button, which also closes the screen.
 * ButterKnife must bind the views in onCreate before the presenter can call any of these methods.
 */
package id.co.privelor.android.ui.changepassword;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.privelor.android.R;

import id.co.privelor.android.ui.BaseContentActivity;
import id.co.privelor.android.ui.widget.LoadingView;

public class ChangePasswordActivity extends BaseContentActivity implements ChangePasswordView {

    @Bind(R.id.action_bar)
    Toolbar toolbar;

    @Bind(R.id.old_password_til)
    TextInputLayout oldPassworTil;

    @Bind(R.id.new_password_til)
    TextInputLayout newPasswordTil;

    @Bind(R.id.new_password_retype_til)
    TextInputLayout verifyNewPasswordTil;

    @Bind(R.id.loading_view)
    LoadingView loadingView;

    @Bind(R.id.new_password)
    EditText newPassword;

    @Bind(R.id.new_password_retype)
    EditText verifyNewPassword;

    @Bind(R.id.old_password)
    EditText oldPassword;

    private ChangePasswordPresenter presenter;
    /**
     * Created once and reused, so each call to showMessageDialog replaces the message and button
     * before showing a new dialog.
     */
    private AlertDialog.Builder dialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_password);
        // Binding comes before the presenter is created, because every view callback reads these
        // fields.
        ButterKnife.bind(this);
        // The activity is passed twice, once as the view for results and once as the Context for
        // strings and injection.
        presenter = new ChangePasswordPresenter(this, this);
        dialogBuilder = new AlertDialog.Builder(this);
        setupActionBar();
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            // setupActionBar fails at once here if the toolbar did not become the action bar,
            // instead of failing later on a null.
            throw new IllegalStateException("Action bar must not be null.");
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.change_password));
    }

    @OnClick(R.id.confirm_change_password)
    void changePassword(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard from the tapped view's window so it does not cover the errors or the
        // dialog that may follow.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // All three errors are cleared before each check, because the presenter sets at most one
        // error and a stale one from an earlier tap would otherwise stay visible.
        oldPassworTil.setError("");
        newPasswordTil.setError("");
        verifyNewPasswordTil.setError("");
        presenter.validateChangePassword(getOldPassword(), getNewPassword(), getVerifyNewPassword());
    }

    @Override
    public void showProgress() {
        loadingView.show();
    }

    @Override
    public void hideProgress() {
        loadingView.hide();
    }

    @Override
    public String getOldPassword() {
        return oldPassword.getText().toString();
    }

    @Override
    public String getNewPassword() {
        return newPassword.getText().toString();
    }

    @Override
    public String getVerifyNewPassword() {
        return verifyNewPassword.getText().toString();
    }

    @Override
    public void showErrorVerifyPassword(String message) {
        verifyNewPasswordTil.setError(message);
    }

    @Override
    public void showErrorNewPassword() {
        newPasswordTil.setError(getString(R.string.message_error_new_password_blank));

    }

    @Override
    public void showErrorOldPassword() {
        oldPassworTil.setError(getString(R.string.message_error_old_password_blank));
    }

    @Override
    public void showMessageDialog(String message) {
        dialogBuilder.setMessage(message);
        // Whether the message reports success or failure, pressing OK closes the dialog and
        // finishes the activity.
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                finish();
            }
        });
        // A non-cancelable dialog cannot be dismissed with back or by tapping outside it, so
        // finish() is reached only through OK.
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so the event is treated as handled even when it is not the
        // home button.
        return true;
    }


}
