/*
 * Offers sign-up through Facebook, Google, Twitter or email and turns a successful provider login
 * into a signed-in account. A click starts each provider helper, which returns its token through
 * onActivityResult and a listener callback. That token goes to the presenter, which reports back
 * through onAuthenticateDone. onAuthenticateDone stores the login bundle, logs analytics and then
 * either finishes at once or first has the presenter sync axis data, finishing later in
 * onSyncAxisDone. The activity result carries the login bundle under authentication_result.
 */
package id.co.privelor.android.ui.signup;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.R;
import com.google.gson.JsonSyntaxException;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;
import id.co.privelor.android.ui.BaseContentActivity;
import id.co.privelor.android.ui.emailsignup.EmailSignupActivity;
import id.co.privelor.android.ui.webview.WebViewActivity;
import id.co.privelor.android.ui.widget.LoadingView;
import id.co.privelor.android.ui.widget.ProgressDialogFragment;

import java.io.IOException;

import unnamed.AnalyticsEventBuilder;
import unnamed.AnalyticsTracker;
import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.CrashReporter;
import unnamed.ErrorBody;
import unnamed.FacebookLoginHelper;
import unnamed.GoogleAnalyticsLogger;
import unnamed.GoogleLoginHelper;
import unnamed.LogSender;
import timber.log.Timber;
import unnamed.StringUtils;
import unnamed.TwitterLoginHelper;

public class SignUpActivity extends BaseContentActivity
    implements FacebookLoginHelper.FacebookLoginListener, GoogleLoginHelper.GoogleLoginListener,
    TwitterLoginHelper.TwitterLoginListener,SignUpView {

  @Bind(R.id.action_bar) Toolbar toolbar;
  @Bind(R.id.loading_view) LoadingView loadingView;
  @Bind(R.id.sign_up_option_email_text) TextView emailButton;

  /**
   * Assigned by injection in onCreate, not by this class, so these are null until AppComponent's
   * inject call runs.
   */
  AccountHelper accountHelper;
  AppSettings axisStore;
  GoogleAnalyticsLogger analytics;
  AnalyticsTracker appEventLogger;
  LogSender logger;
  SignUpPresenter presenter;

  private FacebookLoginHelper facebookLoginHelper;
  private GoogleLoginHelper googleLoginHelper;
  private TwitterLoginHelper twitterLoginHelper;

  /**
   * Bundle from accountHelper.logIn, kept between onAuthenticateDone and onSyncAxisDone, which
   * returns it as the activity result.
   */
  private Bundle loginResult;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_signup);
    AppComponent.obtain(this).inject(this);

    ButterKnife.bind(this);

    // Must come after injection, because presenter is an injected field.
    presenter.initView(this);

    emailButton.setText(R.string.sign_up_option_email);

    // request codes for the Facebook and Google login results
    facebookLoginHelper = new FacebookLoginHelper(1000, this, this);
    googleLoginHelper = new GoogleLoginHelper(2000, this, this);
    twitterLoginHelper = new TwitterLoginHelper(this);

    initActionBar();
  }

  private void initActionBar() {
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
      actionBar.setTitle(R.string.title_signup);
    } else {
      throw new IllegalStateException("Action bar must not be null.");
    }
  }

  @OnClick(R.id.sign_up_option_facebook) void facebookLogInClick() {
    facebookLoginHelper.start();
  }

  @OnClick(R.id.sign_up_option_twitter) void twitterLogInClick(View view) {
    twitterLoginHelper.start(this);
  }

  @OnClick(R.id.sign_up_option_google) void googleLogInClick(View view) {
    googleLoginHelper.start();
  }

  @OnClick(R.id.sign_up_option_email) void emailLogInClick(View view) {
    openEmailSignup();
  }

  @OnClick(R.id.term_of_use) void termOfUseClick() {
    openTermsOfUse();
  }

  @OnClick(R.id.privacy_policy) void policyPrivacyClick() {
    openPrivacyPolicy();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Each helper gets the result only when the one before it returns false, in the order
    // Facebook, Google, Twitter.
    if (!facebookLoginHelper.onActivityResult(requestCode, resultCode, data)) {
      if (!googleLoginHelper.onActivityResult(requestCode, resultCode, data)) {
        twitterLoginHelper.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  private void openEmailSignup() {
    Intent intent = new Intent(this, EmailSignupActivity.class);
    startActivity(intent);
  }

  private void openTermsOfUse() {
    Intent termsOfUseIntent = new Intent(this, WebViewActivity.class);
    termsOfUseIntent.putExtra("url", "https://newsapp.example/terms");

    startActivity(termsOfUseIntent);
  }

  private void openPrivacyPolicy() {
    Intent privacyPolicyIntent = new Intent(this, WebViewActivity.class);
    privacyPolicyIntent.putExtra("url", "https://newsapp.example/privacy");

    startActivity(privacyPolicyIntent);
  }

  @Override public void onAuthenticateDone(AuthenticationResponse result, Exception exception) {
    if(exception != null) {
      notifyAuthenticateFail(exception);
    } else {
      // Stored before any axis sync starts, because onSyncAxisDone finishes with this bundle.
      loginResult = accountHelper.logIn(result);

      trackAuthentication(result);

      // A null or empty axis list routes the flow through syncAxis. Otherwise the received axis is
      // saved and the screen finishes right away.
      if (result.axis == null || result.axis.data.size() == 0) {
        this.presenter.syncAxis(getApplicationContext());
      } else {
        notifySuccess();
        axisStore.setUserAxis(result.axis);
        finishWithResult(loginResult);
      }
    }
  }

  private void trackAuthentication(AuthenticationResponse result) {
    // Guest logins are not tracked. A response with no axis data counts as Sign Up, otherwise as
    // Sign In. For provider p with empty axis data, the analytics action reads Connected with
    // p/Sign Up and the app event reads Connected with p-Sign Up.
    if(!result.isGuest) {
      String event = "Sign In";

      if (result.axis == null || result.axis.data.size() == 0) {
        event = "Sign Up";
      }

      analytics.sendEventGoogleAnalytic(new AnalyticsEventBuilder()
          .put("category", "Connect Screen")
          .put("action",
              "Connected with " + result.registeredVia.provider + "/" + event)
          .put("label", result.registeredVia.provider)
          .build());

      appEventLogger.logAppEvent(
          String.format("Connected with %s-%s", result.registeredVia.provider, event), "Connect",
          result.registeredVia.provider);

      logger.sendLog(48, "signup",
          result.registeredVia.provider);
    }
  }

  /**
   * Returns RESULT_OK with the login bundle under the key authentication_result, then closes the
   * screen.
   */
  private void finishWithResult(Bundle result) {
    Intent data = new Intent();
    data.putExtra("authentication_result", result);
    setResult(RESULT_OK, data);
    finish();
  }

  @Override public void onFacebookLoginComplete(AccessToken accessToken) {
    // A null token shows a message, but a blank token is ignored with no feedback.
    if(accessToken == null) {
      Snackbar.make(emailButton, "Facebook login failed", Snackbar.LENGTH_SHORT).show();
    } else if (!StringUtils.isHardBlank(accessToken.getToken())) {
      presenter.authWithFacebook(getApplicationContext(), accessToken.getToken());
    }
  }

  @Override public void onGoogleLoginComplete(String accessToken) {
    Timber.v("Google Access Token received");

    if (!StringUtils.isHardBlank(accessToken)) {
      presenter.authWithGoogle(getApplicationContext(), accessToken);
    }
  }

  @Override public void onTwitterLoginComplete(String authToken, String authSecret) {
    // Both token and secret must be non-blank before the presenter is called.
    if (!StringUtils.isHardBlank(authToken) && !StringUtils.isHardBlank(authSecret)) {
      presenter.authWithTwitter(getApplicationContext(), authToken, authSecret);
    }
  }

  @Override public void onFail(String errorMessage) {
    // Blank messages are dropped rather than shown as an empty toast.
    if (!StringUtils.isHardBlank(errorMessage)) {
      Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }
  }

  @Override public void showLoading() {
    loadingView.show();
  }

  @Override public void hideLoading() {
    loadingView.hide();
  }

  @Override
  public void notifySuccess() {
    hideLoading();
    // Dismisses the progress dialog tagged userAuthentication along with the inline loading view.
    ProgressDialogFragment.dismiss(getSupportFragmentManager(), "userAuthentication");
  }

  @Override
  public void notifyAuthenticateFail(Exception exception) {
    hideLoading();
    ProgressDialogFragment.dismiss(getSupportFragmentManager(), "userAuthentication");

    // The exception is read as a RetrofitException whose error body is parsed as ErrorBody. A body
    // message is shown first; without one, the exception's own message is shown. A body that is
    // not valid JSON is shown as server maintenance and logged as a non-fatal crash.
    RetrofitException retrofitException = (RetrofitException) exception;
    try {
      ErrorBody body = retrofitException.getErrorBodyAs(ErrorBody.class);
      if(body != null && body.message != null) {
        Toast.makeText(this, body.message, Toast.LENGTH_LONG).show();;
      } else {
        Toast.makeText(this, exception.getMessage(), Toast.LENGTH_LONG).show();;
      }
    } catch (JsonSyntaxException ex) {
      Toast.makeText(this, R.string.server_maintenance, Toast.LENGTH_LONG).show();;
      CrashReporter.logNonFatalCrash("Server under maintenance");
    } catch (IOException e) {
      e.printStackTrace();
      Toast.makeText(this, exception.getMessage(), Toast.LENGTH_LONG).show();;
    }
  }

  /**
   * The sync outcome is not checked; the screen finishes with the stored login bundle whether or
   * not an error came back.
   */
  @Override public void onSyncAxisDone(AxisResponse result, Exception e) {
    notifySuccess();
    finishWithResult(loginResult);
  }
}
