/*
 * Collects a full name, email and password, checks them locally, and hands them to
 * EmailSignupPresenter, which reports back through the EmailSignupView methods this activity
 * implements. Injection fills the service and session fields in onCreate, and only then is the
 * presenter built from them. A successful sign-up logs the user in and records analytics. It then
 * either stores the returned axis data or asks the presenter to sync the stored axis first. Both
 * routes end by clearing the progress UI and opening the main screen as a fresh task, while
 * failures are turned into a toast.
 */
package id.co.privelor.android.ui.emailsignup;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;
import id.co.privelor.android.data.kurioapi.service.AuthenticationService;
import id.co.privelor.android.ui.BaseContentActivity;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.widget.LoadingView;
import id.co.privelor.android.ui.widget.ProgressDialogFragment;

import java.io.IOException;

import unnamed.AppComponent;
import unnamed.GoogleAnalyticsLogger;
import unnamed.AppSettings;
import unnamed.AnalyticsTracker;
import unnamed.ErrorBody;
import unnamed.LogSender;
import unnamed.CrashReporter;
import unnamed.AnalyticsEventBuilder;
import unnamed.StringUtils;
import unnamed.AndroidUtils;

public class EmailSignupActivity extends BaseContentActivity implements EmailSignupView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.fullname_til)
    TextInputLayout fullnameTil;
    @Bind(R.id.fullname_edt)
    EditText fullnameEdt;

    @Bind(R.id.email_til)
    TextInputLayout emailTil;
    @Bind(R.id.email_edt)
    EditText emailEdt;

    @Bind(R.id.password_til)
    TextInputLayout passwordTil;
    @Bind(R.id.password_edt)
    EditText passwordEdt;

    /**
     * Filled by injection in onCreate; supplies the device id for the request and receives the
     * user's axis data after sign-up.
     */
    AppSettings userSession;
    AuthenticationService authenticationService;
    GoogleAnalyticsLogger analyticsTracker;
    AnalyticsTracker appEventLogger;
    LogSender logger;

    @Bind(R.id.loadingView)
    LoadingView loadingView;

    private EmailSignupPresenter presenter;
    /**
     * Result of accountHelper.logIn, kept in a field so onSyncAxisDone can still decide about
     * navigation after the asynchronous axis sync; null means no navigation happens.
     */
    private Bundle loginBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_signup);
        ButterKnife.bind(this);

        // Must run before the presenter is built on the next line, which copies
        // authenticationService and userSession and would otherwise receive nulls.
        AppComponent.obtain(this).inject(this);

        presenter = new EmailSignupPresenter(authenticationService, userSession, this);

        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The title and up-button calls below need an action bar, so a missing one stops the
        // activity here instead of failing with a null dereference.
        if (getSupportActionBar() == null) {
            throw new IllegalStateException("Activity must implement toolbar");
        }
        getSupportActionBar().setTitle(R.string.signup);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in setupToolbar behaves exactly like the back key, including
            // hiding the keyboard.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Validation stops at the first bad field and shows only that field's error, so a short name
     * is reported before the email is even read.
     */
    @OnClick(R.id.btnSignup)
    public void onBtnSignupClick(View view) {
        String fullName = fullnameEdt.getText().toString();
        // Full name and password both need at least four characters: "Ann" is rejected, "Anna"
        // passes.
        if (StringUtils.isBlank(fullName) || fullName.length() < 4) {
            fullnameTil.setError(getString(R.string.signup_fullname_error));
            return;
        }

        String email = emailEdt.getText().toString();
        if (!StringUtils.isValidEmailAddress(email)) {
            emailTil.setError(getString(R.string.email_invalid_error));
            return;
        }

        String password = passwordEdt.getText().toString();
        if (StringUtils.isBlank(password) || password.length() < 4) {
            passwordTil.setError(getString(R.string.password_error));
            return;
        }

        // The tag "userAuthentication" must match the one notifySuccess and showAuthError use to
        // dismiss this dialog.
        ProgressDialogFragment.show("Registering...", getSupportFragmentManager(), "userAuthentication");
        hideKeyboard(view);

        // Both identifiers end up in the SignUpEmailRequest the presenter builds.
        String deviceId = userSession.getDeviceId();
        String deviceUuid = AndroidUtils.getDeviceUuid(this);
        presenter.emailSignUp(deviceId, deviceUuid, fullName, email, password);
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    /**
     * Can run twice for one sign-up: the presenter calls it on success, and onAuthenticateDone
     * calls it again on the branch that navigates directly.
     */
    @Override
    public void notifySuccess() {
        hideLoading();
        ProgressDialogFragment.dismiss(getSupportFragmentManager(), "userAuthentication");
    }

    @Override
    public void onAuthenticateDone(AuthenticationResponse response, Exception exception) {
        if (exception != null) {
            showAuthError(exception);
            return;
        }

        loginBundle = accountHelper.logIn(response);
        trackSignUpEvent(response);

        // With no axis data in the response, the axis held in userSession is synced and navigation
        // waits for onSyncAxisDone. Otherwise the response's axis replaces the stored one and
        // navigation happens now.
        if (response.axis == null || response.axis.data.size() == 0) {
            presenter.syncAxis(getApplicationContext());
        } else {
            notifySuccess();
            userSession.setUserAxis(response.axis);
            goToMainIfLoggedIn(loginBundle);
        }
    }

    @Override
    public void onSyncAxisDone(AxisResponse response, Exception exception) {
        // Runs after both sync success and failure and does not inspect the outcome, so the user
        // reaches the main screen either way as long as login produced a bundle.
        notifySuccess();
        goToMainIfLoggedIn(loginBundle);
    }

    private void goToMainIfLoggedIn(Bundle loginBundle) {
        if (loginBundle != null) {
            navigateToMain();
        }
    }

    private void navigateToMain() {
        Intent intent = MainActivity.createIntent(this);
        // NEW_TASK together with CLEAR_TASK removes this activity and everything beneath it, so
        // pressing back on the main screen does not return to sign-up.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void trackSignUpEvent(AuthenticationResponse authResponse) {
        // Guest sessions are not tracked. The action is "Sign Up" when the response has no axis
        // data and "Sign In" otherwise; for a provider p with an empty axis, the GA action becomes
        // "Connected with p/Sign Up".
        if (!authResponse.isGuest) {
            String action = "Sign In";
            if (authResponse.axis == null || authResponse.axis.data.size() == 0) {
                action = "Sign Up";
            }

            analyticsTracker.sendEventGoogleAnalytic(new AnalyticsEventBuilder()
                    .put("category", "Connect Screen")
                    .put("action", "Connected with " + authResponse.registeredVia.provider + "/" + action)
                    .put("label", authResponse.registeredVia.provider)
                    .build());
            // The same event goes to the second logger, formatted with a hyphen instead of a
            // slash.
            appEventLogger.logAppEvent(String.format("Connected with %s-%s", authResponse.registeredVia.provider, action), "Connect", authResponse.registeredVia.provider);

            logger.sendLog(48, "signup", authResponse.registeredVia.provider);
        }
    }

    private void showAuthError(Exception exception) {
        hideLoading();
        ProgressDialogFragment.dismiss(getSupportFragmentManager(), "userAuthentication");

        // Relies on the presenter delivering only RetrofitException instances.
        RetrofitException retrofitException = (RetrofitException) exception;
        try {
            // Message precedence is the server's message from the parsed error body, then the
            // fixed maintenance text when the body is not valid JSON, then the exception's own
            // message.
            ErrorBody eBody = retrofitException.getErrorBodyAs(ErrorBody.class);
            if (eBody != null && eBody.message != null) {
                Toast.makeText(this, eBody.message, Toast.LENGTH_LONG).show();
                return;
            }
        } catch (JsonSyntaxException jsonException) {
            Toast.makeText(this, R.string.msg_err_877, Toast.LENGTH_LONG).show();
            CrashReporter.logNonFatalCrash("Server under maintenance");
            return;
        } catch (IOException e) {
            // An unreadable body falls through to the generic exception message below.
            e.printStackTrace();
        }
        Toast.makeText(this, exception.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the default back handling, using whatever view holds focus
        // at that moment.
        super.onBackPressed();
        hideKeyboard(getCurrentFocus());
    }
}
