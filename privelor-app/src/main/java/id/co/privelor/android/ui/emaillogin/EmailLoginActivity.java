/*
 * Logs in with an email address and password, opened from LogInActivity. The input is checked
 * locally first (a valid email and a non-blank password), then RemoteLoginRepository.loginWithEmail
 * sends POST auth/login and reports back on the main thread. A successful login is stored by
 * AccountHelper and tracked like the other sign-ins. When the server account has no followed
 * topics yet, the topics the user followed so far (stored in AppSettings) are synced to it first.
 * The screen then opens the main screen as a fresh task. A refused login shows the server's
 * message.
 */
package id.co.privelor.android.ui.emaillogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.request.AxisRequest;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;
import id.co.privelor.android.data.repository.login.RemoteLoginRepository;
import id.co.privelor.android.data.repository.login.TaskLoginDataSource;
import id.co.privelor.android.ui.BaseContentActivity;
import id.co.privelor.android.ui.forgotpassword.ForgotPasswordActivity;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.widget.ProgressDialogFragment;

import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import timber.log.Timber;
import unnamed.AnalyticsEventBuilder;
import unnamed.AnalyticsTracker;
import unnamed.AndroidUtils;
import unnamed.AppComponent;
import unnamed.CrashReporter;
import unnamed.ErrorBody;
import unnamed.GoogleAnalyticsLogger;
import unnamed.LogSender;
import unnamed.StringUtils;

public class EmailLoginActivity extends BaseContentActivity
        implements TaskLoginDataSource.LoadDataCallback {

    public static final String EMAIL_LOGIN_SCREEN = "Email Login";

    private static final String DIALOG_TAG = "userAuthentication";

    /**
     * Filled by EmailLoginActivity_MembersInjector in onCreate; the base class fields
     * (accountHelper, accountPreferences) are filled by the same call.
     */
    RemoteLoginRepository remoteLoginRepository;
    GoogleAnalyticsLogger analytics;
    AnalyticsTracker appEventLogger;
    LogSender logger;

    Toolbar toolbar;
    TextInputLayout emailTil;
    EditText emailEdt;
    TextInputLayout passwordTil;
    EditText passwordEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_login);
        AppComponent.obtain(this).inject(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        emailTil = (TextInputLayout) findViewById(R.id.email_til);
        emailEdt = (EditText) findViewById(R.id.email_edt);
        passwordTil = (TextInputLayout) findViewById(R.id.password_til);
        passwordEdt = (EditText) findViewById(R.id.password_edt);
        emailTil.setHint(getString(R.string.email_login_email_hint));
        passwordTil.setHint(getString(R.string.email_login_password_hint));
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLoginClick(view);
            }
        });
        findViewById(R.id.forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EmailLoginActivity.this, ForgotPasswordActivity.class));
            }
        });

        setupToolbar();
        analytics.sendScreenGoogleAnalytic(EMAIL_LOGIN_SCREEN);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            throw new IllegalStateException("Action bar must not be null.");
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(R.string.text_login_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops at the first bad field and shows the error on it; nothing is sent then.
     */
    void onLoginClick(View view) {
        emailTil.setError(null);
        passwordTil.setError(null);

        String email = emailEdt.getText().toString().trim();
        if (!StringUtils.isValidEmailAddress(email)) {
            emailTil.setError(getString(R.string.label_email_not_valid));
            return;
        }

        String password = passwordEdt.getText().toString();
        if (StringUtils.isBlank(password)) {
            passwordTil.setError(getString(R.string.password_error));
            return;
        }

        ProgressDialogFragment.show(getString(R.string.text_loading), getSupportFragmentManager(), DIALOG_TAG);
        hideKeyboard(view);

        // loginWithEmail fills the request by position as (device token, uuid, email, password).
        String deviceId = accountPreferences.getDeviceId();
        String deviceUuid = AndroidUtils.getDeviceUuid(this);
        remoteLoginRepository.loginWithEmail(deviceId, deviceUuid, email, password, this);
    }

    @Override
    public void onDataLoaded(AuthenticationResponse response) {
        // Read before the login replaces the account: the topics followed so far on this device.
        AxisResponse localAxis = accountPreferences.getUserAxis();
        accountHelper.logIn(response);
        trackSignIn(response);

        // An account without followed topics takes over the local ones.
        if ((response.axis == null || response.axis.data.size() == 0)
                && localAxis != null && localAxis.data != null) {
            syncAxis(localAxis);
        } else {
            if (response.axis != null && response.axis.data.size() > 0) {
                accountPreferences.setUserAxis(response.axis);
            }
            openMainScreen();
        }
    }

    @Override
    public void onError(Exception exception) {
        ProgressDialogFragment.dismiss(getSupportFragmentManager(), DIALOG_TAG);
        RetrofitException retrofitException = (RetrofitException) exception;
        if (retrofitException.getKind() == RetrofitException.Kind.NETWORK) {
            Toast.makeText(this, R.string.error_no_internet_connection, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            ErrorBody errorBody = retrofitException.getErrorBodyAs(ErrorBody.class);
            if (errorBody != null && errorBody.message != null) {
                Toast.makeText(this, errorBody.message, Toast.LENGTH_LONG).show();
                return;
            }
        } catch (JsonSyntaxException jsonException) {
            Toast.makeText(this, R.string.msg_err_877, Toast.LENGTH_LONG).show();
            CrashReporter.logNonFatalCrash("Server under maintenance");
            return;
        } catch (IOException ioException) {
            Timber.w(ioException, "Unreadable error body");
        }
        Toast.makeText(this, exception.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * The main screen opens whether or not the sync succeeds; a failure only keeps the server
     * account without topics until the next sync.
     */
    private void syncAxis(AxisResponse localAxis) {
        AppComponent.obtain(this).getAxisService()
                .syncAxis(new AxisRequest(localAxis.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AxisResponse>() {
                    @Override
                    public void call(AxisResponse axisResponse) {
                        openMainScreen();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.i(throwable, "Sync Axis Failed.");
                        openMainScreen();
                    }
                });
    }

    private void trackSignIn(AuthenticationResponse response) {
        String provider = response.registeredVia.provider;
        analytics.sendEventGoogleAnalytic(new AnalyticsEventBuilder()
                .put("category", "Connect Screen")
                .put("action", "Connected with " + provider + "/Sign In")
                .put("label", provider)
                .build());
        appEventLogger.logAppEvent(String.format("Connected with %s-%s", provider, "Sign In"),
                "Connect", provider);
        logger.sendLog(48, "signin", provider);
    }

    private void openMainScreen() {
        ProgressDialogFragment.dismiss(getSupportFragmentManager(), DIALOG_TAG);
        Intent intent = MainActivity.createIntent(this);
        // Clearing the task means Back from the main screen does not return to the login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
