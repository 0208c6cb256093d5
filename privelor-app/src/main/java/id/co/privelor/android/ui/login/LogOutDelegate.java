/*
 * Logs the signed-in user out by choosing a logout routine from the provider stored with the
 * account data. logOutAccount reads the account from the injected AccountHelper, and
 * createScenario maps its provider string to one of four LogoutScenario inner classes. That
 * scenario signs out of the provider SDK, and for email, Facebook and Twitter it then clears the
 * local account through AccountHelper. The inner classes are non-static, so they use the outer
 * activity and accountHelper.
 */
package id.co.privelor.android.ui.login;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;

import unnamed.AppComponent;
import unnamed.GoogleLoginHelper;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterCore;

public class LogOutDelegate {

  public static final String EMAIL_PROV = "email";
  public static final String FACEBOOK_PROV = "facebook";
  public static final String GOOGLE_PROV = "google";
  public static final String TWITTER_PROV = "twitter";
  private Activity activity;
  /**
   * Assigned during the constructor's injection call and package-private so the injector in this
   * package can set it; it must be set before any logout runs.
   */
  AccountHelper accountHelper;

  /**
   * Becomes true on the first logOutAccount call and is never cleared by this class, even when no
   * account data exists.
   */
  private boolean initLogout = false;

  public LogOutDelegate(Activity activity) {
    AppComponent.obtain(activity).inject(this);
    this.activity = activity;
  }

  public boolean isInitLogout() {
    return initLogout;
  }

  public void logOutAccount() {
    initLogout = true;
    // With no stored account data nothing is signed out, yet initLogout has already turned true.
    AuthenticationResponse response = accountHelper.getAccountData();

    if (response != null) {
      LogoutScenario scenario = createScenario(response);
      scenario.logout();
    }
  }

  private LogoutScenario createScenario(AuthenticationResponse response) {
    // A null provider string makes the switch throw NullPointerException; any value other than the
    // four constants reaches default and throws.
    switch (response.registeredVia.provider) {
      case EMAIL_PROV:
        return new EmailLogoutScenario();
      case FACEBOOK_PROV:
        return new FacebookLogoutScenario();
      case GOOGLE_PROV:
        return new GoogleLogoutScenario();
      case TWITTER_PROV:
        return new TwitterLogoutScenario();
      default:
        throw new IllegalStateException("Invalid provider name");
    }
  }

  public class EmailLogoutScenario implements LogoutScenario {

    @Override public void logout() {
      accountHelper.logOut();
    }
  }

  public class FacebookLogoutScenario implements LogoutScenario {

    @Override public void logout() {
      // The SDK logout runs on a background thread, and the local account is cleared only
      // afterwards, on the main thread, in onPostExecute.
      new LogoutTask().execute();
    }

    public class LogoutTask extends AsyncTask<Void, Void, Void> {

      @Override protected Void doInBackground(Void... params) {
        LoginManager.getInstance().logOut();
        return null;
      }

      @Override protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        accountHelper.logOut();
      }
    }
  }

  public class GoogleLogoutScenario implements LogoutScenario, GoogleLoginHelper.GoogleLoginListener {
    public static final int GOOGLE_REQUEST_CODE = 2000;

    @Override public void onGoogleLoginComplete(String token) {

    }

    @Override public void logout() {
      GoogleLoginHelper googleLoginHelper = new GoogleLoginHelper(GOOGLE_REQUEST_CODE, activity, this);
      googleLoginHelper.disconnect();
    }
  }

  public class TwitterLogoutScenario implements LogoutScenario {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override public void logout() {
      // Session clearing and cookie removal happen only while a Twitter session is active, but the
      // local account is cleared either way.
      if (TwitterCore.getInstance().getSessionManager().getActiveSession() != null) {
        clearCookies(FacebookSdk.getApplicationContext());
        Twitter.getSessionManager().clearActiveSession();
        Twitter.logOut();
      }

      accountHelper.logOut();
    }

    private void clearCookies(Context context) {
      // From API 22 cookies are removed with the asynchronous call, and flush writes the change to
      // storage.
      if (Build.VERSION.SDK_INT >= 22) {

        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

      } else {

        // Older devices clear cookies through CookieSyncManager
        CookieSyncManager cookieSyncMngr =
            CookieSyncManager.createInstance(context);
        cookieSyncMngr.startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        cookieSyncMngr.stopSync();
        cookieSyncMngr.sync();
      }
    }
  }

  public interface LogoutScenario {
    void logout();
  }
}
