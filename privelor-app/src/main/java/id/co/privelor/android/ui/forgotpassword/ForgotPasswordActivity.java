/*
 * Screen that asks for an email address and requests a password recovery for it. onCreate injects
 * the presenter, binds the views, then passes itself to the presenter as its view, so the
 * presenter is ready before any click reaches submitEmail. A valid click shows a progress dialog
 * tagged "userAuthentication" and submits the email. The presenter later calls onSubmitEmailDone
 * on the main thread, which dismisses the dialog by the same tag and either closes the screen with
 * a confirmation toast or shows an error toast.
 */
package id.co.privelor.android.ui.forgotpassword;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.ForgotPasswordResponse;
import id.co.privelor.android.ui.BaseActivity;
import id.co.privelor.android.ui.widget.ProgressDialogFragment;

import unnamed.AppComponent;
import unnamed.StringUtils;

public final class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {

    /**
     * Assigned by ForgotPasswordActivity_MembersInjector, so it is null until the inject call in
     * onCreate has run.
     */
    ForgotPasswordPresenter presenter;

    @Bind(R.id.action_bar) Toolbar toolbar;
    @Bind(R.id.til_email) TextInputLayout emailTil;
    @Bind(R.id.et_enter_email) EditText emailInput;

    // region life cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // Injection has to come before presenter.initView below, which dereferences the injected
        // presenter.
        AppComponent.obtain(this).inject(this);

        // setupActionBar reads the toolbar field, so binding has to happen before it is called.
        ButterKnife.bind(this);

        presenter.initView(this);

        setupActionBar();
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Fails at once if the toolbar was not installed, instead of failing on the first action
        // bar call.
        if (actionBar == null) throw new IllegalStateException("Action bar must not be null.");

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Title text display is turned off, so the title set on the next line is not drawn.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setTitle(getString(R.string.text_forgot_password_title));
    }
    // endregion

    // region actions
    @OnClick(R.id.btn_send_recovery_setting)
    public void onSendRecoveryButtonClick(View view) {
        emailTil.setError("");
        String emailInputText = emailInput.getText().toString();
        // Invalid input only shows an inline error; no dialog is shown and no request is sent.
        if (!StringUtils.isValidEmailAddress(emailInputText)) {
            emailTil.setError(view.getResources().getString(R.string.label_email_not_valid));
        } else {
            // The tag must match the one used in onSubmitEmailDone, or the dialog is never
            // dismissed.
            ProgressDialogFragment.show(getString(R.string.text_loading), getSupportFragmentManager(), "userAuthentication");
            hideKeyboard(view);
            presenter.submitEmail(emailInputText);
        }
    }
    // endregion

    // region -> ForgotPasswordView
    @Override
    public void onSubmitEmailDone(ForgotPasswordResponse response, Exception e) {
        ProgressDialogFragment.dismiss(getSupportFragmentManager(), "userAuthentication");
        if (e == null) {
            Toast.makeText(this, R.string.text_recovery_sent, Toast.LENGTH_LONG).show();
            finish();
        } else {
            // Failures from the presenter are treated as RetrofitException; a NETWORK kind gets
            // the generic no-connection text and any other kind shows the exception's own message.
            RetrofitException retrofitException = (RetrofitException) e;
            if (retrofitException.getKind().equals(RetrofitException.Kind.NETWORK)) {
                Toast.makeText(this, getString(R.string.error_no_internet_connection), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, retrofitException.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    // endregion

    // region action bar action
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The Up arrow behaves like Back; every other item is left to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
    // endregion
}
