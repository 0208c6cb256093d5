/*
 * Login screen with Facebook, Google, Twitter, email and sign-up entry points. Each provider
 * helper returns its token through a listener callback, which passes device ids and the token to
 * LoginPresenter. The presenter reports back through onAuthenticateDone and onSyncAxisDone. A
 * successful login is stored by AccountHelper into loginResultBundle, which is then either handed
 * to the AccountAuthenticatorResponse from the launching intent, closing the screen, or used to
 * navigate onward. Activity results go first to the Facebook helper, then to the Google helper,
 * then to the checks here and the Twitter helper.
 */
package id.co.privelor.android.ui.login;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.google.gson.JsonSyntaxException;

import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;
import id.co.privelor.android.data.repository.login.LoginRepository;
import id.co.privelor.android.data.repository.login.RemoteLoginRepository;
import id.co.privelor.android.ui.BaseContentActivity;
import id.co.privelor.android.ui.emaillogin.EmailLoginActivity;
import id.co.privelor.android.ui.main.MainActivity;
import id.co.privelor.android.ui.provideemail.ProvideEmailActivity;
import id.co.privelor.android.ui.signup.SignUpActivity;
import id.co.privelor.android.ui.widget.LoadingView;
import id.co.privelor.android.ui.widget.ProgressDialogFragment;

import java.io.IOException;

import unnamed.AndroidUtils;
import unnamed.AnalyticsEventBuilder;
import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.AnalyticsTracker;
import unnamed.CrashReporter;
import unnamed.ErrorBody;
import unnamed.FacebookLoginHelper;
import unnamed.GoogleAnalyticsLogger;
import unnamed.GoogleLoginHelper;
import unnamed.LogSender;
import unnamed.StringUtils;
import unnamed.TwitterLoginHelper;
import timber.log.Timber;

public final class LogInActivity extends BaseContentActivity
        implements FacebookLoginHelper.FacebookLoginListener,
                   GoogleLoginHelper.GoogleLoginListener,
                   TwitterLoginHelper.TwitterLoginListener, LoginView {

    /**
     * Screen name sent to analytics in onCreate.
     */
    public static final String CONNECT_SCREEN = "Connect";

    /**
     * Request code for SignUpActivity; its OK result must carry an "authentication_result" bundle.
     */
    public static final int REQUEST_CODE_AUTHENTICATION = 100;

    /**
     * Null when the launching intent had no such extra; finishAuthentication uses this to choose
     * between returning the result and navigating.
     */
    private AccountAuthenticatorResponse authenticatorResponse;
    /**
     * Set by a successful onAuthenticateDone and reused when axis sync or the 900 result finishes
     * later; it stays null if those arrive before any login has succeeded.
     */
    private Bundle loginResultBundle;

    private FacebookLoginHelper facebookLoginHelper;
    private GoogleLoginHelper googleLoginHelper;
    private TwitterLoginHelper twitterLoginHelper;

    /**
     * Built in onCreate after injection, because it needs the injected repository and session.
     */
    private LoginPresenter presenter;

    /**
     * The fields below are filled by LogInActivity_MembersInjector during the inject call in
     * onCreate.
     */
    RemoteLoginRepository remoteLoginRepository;
    AccountHelper accountHelper;
    AppSettings userSession;
    AnalyticsTracker appEventLogger;
    LogSender loginLogger;
    GoogleAnalyticsLogger analytics;

    @Bind(R.id.action_bar) Toolbar toolbar;
    @Bind(R.id.loading_view) LoadingView loadingView;

    // region lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // Injection has to come before the analytics call and the presenter construction below,
        // which read injected fields.
        AppComponent.obtain(this).inject(this);

        // initialize ButterKnife
        ButterKnife.bind(this);

        // Each helper gets this activity as its listener, so its results come back through the
        // on*LoginComplete and onFail methods below.
        facebookLoginHelper = new FacebookLoginHelper(1000, this, this);
        googleLoginHelper = new GoogleLoginHelper(2000, this, this);
        twitterLoginHelper = new TwitterLoginHelper(this);

        analytics.sendScreenGoogleAnalytic(CONNECT_SCREEN);

        // If the intent has no such extra, this stays null and a finished login navigates instead
        // of returning a result.
        authenticatorResponse = getIntent()
                .getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);

        presenter = new LoginPresenter(this, new LoginRepository(remoteLoginRepository), userSession);

        setupToolbar();
    }

    protected void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Fails at once if the toolbar was not installed as the action bar.
        if (actionBar == null) {
            throw new IllegalStateException("Action bar must not be null.");
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(R.string.text_login_title);
    }

    @OnClick(R.id.btn_facebook)
    void facebookLogInClick() {
        facebookLoginHelper.start();
    }

    @OnClick(R.id.btn_twitter)
    void twitterLogInClick() {
        twitterLoginHelper.start(this);
    }

    @OnClick(R.id.btn_google)
    void googleLogInClick() {
        googleLoginHelper.start();
    }

    @OnClick(R.id.btn_email)
    void emailLogInClick() {
        openEmailLogin();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow behaves like Back.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_signup)
    public void signUpButtonClick(View view) {
        openSignUp();
    }

    @Override
    public void onAuthenticateDone(AuthenticationResponse response, Exception e) {
        // Success path: record analytics, persist the account, then either finish at once with the
        // server's axis or sync the axis first.
        if (e == null) {
            trackSignIn(response);

            // Stored before the axis branch because onSyncAxisDone finishes with this same bundle.
            loginResultBundle = accountHelper.logIn(response);

            hideLoading();

            ProgressDialogFragment.dismiss(getSupportFragmentManager(), "userAuthentication");

            // A null axis or one whose data size is 0 triggers syncAxis, and finishing waits for
            // onSyncAxisDone; a non-empty axis is saved to the session and the login finishes
            // right away.
            if(response.axis == null || response.axis.data.size() == 0) {
                presenter.syncAxis(getApplicationContext());
            } else {
                userSession.setUserAxis(response.axis);
                finishAuthentication(loginResultBundle);
            }
        } else {
            hideLoading();
            ProgressDialogFragment.dismiss(getSupportFragmentManager(), "userAuthentication");
            // Failures are treated as RetrofitException; a toast appears when the error body has a
            // non-null message, or when the error body cannot be read.
            RetrofitException retrofitException = (RetrofitException) e;
            try {
                ErrorBody errorBody = retrofitException.getErrorBodyAs(ErrorBody.class);
                if (errorBody != null) {
                    if (errorBody.message != null) {
                        Toast.makeText(this, errorBody.message, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JsonSyntaxException jsonException) {
                Toast.makeText(this, R.string.server_maintenance, Toast.LENGTH_LONG).show();
                CrashReporter.logNonFatalCrash("Server under maintenance");
            } catch (IOException ioException) {
                ioException.printStackTrace();
                Toast.makeText(this, retrofitException.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void trackSignIn(AuthenticationResponse response) {
        // Guest logins send no analytics or logs.
        if (response.isGuest) return;

        String signScreenName = "Sign In";
        // A missing or empty axis counts as a sign-up. For provider P the action becomes
        // "Connected with P/Sign Up", and otherwise "Connected with P/Sign In".
        if (response.axis == null || response.axis.data.size() == 0) {
            signScreenName = "Sign Up";
        }
        analytics.sendEventGoogleAnalytic(new AnalyticsEventBuilder()
                .put("category", "Connect Screen")
                .put("action", "Connected with " + response.registeredVia.provider + "/" + signScreenName)
                .put("label", response.registeredVia.provider)
                .build());
        // The same event goes to the app event logger, formatted with a hyphen instead of a slash.
        appEventLogger.logAppEvent(
                String.format("Connected with %s-%s", response.registeredVia.provider, signScreenName),
                "Connect", response.registeredVia.provider);
        loginLogger.sendLog(48, "signin", response.registeredVia.provider);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A helper that consumed the result returns true and stops further handling, so only
        // unconsumed results reach the checks below.
        if (!facebookLoginHelper.onActivityResult(requestCode, resultCode, data)) {
            if (!googleLoginHelper.onActivityResult(requestCode, resultCode, data)) {
                // The sign-up screen must return its result bundle; an OK result without one
                // throws.
                if (requestCode == REQUEST_CODE_AUTHENTICATION && resultCode == RESULT_OK) {
                    if (data != null && data.getBundleExtra("authentication_result") != null) {
                        finishAuthentication(data.getBundleExtra("authentication_result"));
                    } else {
                        throw new IllegalStateException("Activity for result need to pass data in set result method.");
                    }
                }

                // Request 900 reuses the bundle saved by the earlier login rather than reading
                // anything from data.
                if (requestCode == 900 && resultCode == RESULT_OK) {
                    finishAuthentication(loginResultBundle);
                }

                // The Twitter helper sees every result the Facebook and Google helpers did not
                // consume, including those already handled above.
                twitterLoginHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void finishAuthentication(Bundle loginResultBundle) {
        // With an authenticator response, the bundle goes back to it and the screen closes;
        // otherwise the user continues into the app.
        if (authenticatorResponse != null) {
            authenticatorResponse.onResult(loginResultBundle);
            finish();
        } else {
            navigateAfterLogin();
        }
    }

    private void navigateAfterLogin() {
        String email = accountHelper.getAccountData().email;
        // A blank email, or one containing "facebook.com", sends the user to ProvideEmailActivity;
        // any other email opens the main screen.
        if (StringUtils.isHardBlank(email) || email.contains("facebook.com")) {
            startActivity(new Intent(this, ProvideEmailActivity.class));
        } else {
            openMainScreen();
        }
    }

    private void openMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task means Back from the main screen does not return to this login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void openEmailLogin() {
        startActivity(new Intent(this, EmailLoginActivity.class));
    }

    private void openSignUp() {
        // Logs the sign-up tap first; the result comes back to onActivityResult under
        // REQUEST_CODE_AUTHENTICATION.
        loginLogger.sendLog(49, "signin");
        startActivityForResult(new Intent(this, SignUpActivity.class), REQUEST_CODE_AUTHENTICATION);
    }

    // region Facebook login listener
    @Override
    public void onFacebookLoginComplete(AccessToken accessToken) {
        // A null or blank token is ignored without any message or loading change.
        if (accessToken != null) {
            if (!StringUtils.isHardBlank(accessToken.getToken())) {
                String deviceDeviceId = userSession.getDeviceId();
                String deviceUuid = AndroidUtils.getDeviceUuid(this);
                presenter.authenticateFacebook(deviceDeviceId, deviceUuid, accessToken.getToken());
            }
        }
    }
    // endregion

    @Override
    public void onGoogleLoginComplete(String accessToken) {
        Timber.v("Google Access Token received");
        // A blank token does nothing; only a non-blank one starts authentication.
        if (StringUtils.isHardBlank(accessToken)) {
        } else {
            String deviceDeviceId = userSession.getDeviceId();
            String deviceUuid = AndroidUtils.getDeviceUuid(this);
            presenter.authenticateGoogle(deviceDeviceId, deviceUuid, accessToken);
        }
    }

    @Override
    public void onTwitterLoginComplete(String token, String secret) {
        // Both the token and the secret must be non-blank for authentication to start.
        if (StringUtils.isHardBlank(token) || StringUtils.isHardBlank(secret)) {
        } else {
            String deviceDeviceId = userSession.getDeviceId();
            String deviceUuid = AndroidUtils.getDeviceUuid(this);
            presenter.authenticateTwitter(deviceDeviceId, deviceUuid, token, secret);
        }
    }

    @Override
    public void onFail(String s) {
        // Blank failure messages are dropped, so no empty toast is shown.
        if (!StringUtils.isHardBlank(s)) {
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSyncAxisDone(AxisResponse axisResponse, Exception exception) {
        // Both outcomes finish with the bundle saved in onAuthenticateDone; success also dismisses
        // the dialog, and a failure is logged.
        if (exception == null) {
            ProgressDialogFragment.dismiss(getSupportFragmentManager(), "userAuthentication");
            finishAuthentication(loginResultBundle);
        } else {
            Timber.i("Sync Axis Failed.");
            finishAuthentication(loginResultBundle);
        }
    }

    /**
     * The intent carries no authenticator response extra, so a login started this way ends by
     * navigating.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LogInActivity.class);
    }
}
