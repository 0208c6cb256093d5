/*
 * Signs a user in with Google and returns an OAuth access token to the caller, or, when
 * EXTRA_DISCONNECT is set, signs out and logs the local account out. onCreate shows a progress
 * dialog and opens the sign-in screen. Its result yields the account email, and GetTokenTask
 * fetches a token for it off the main thread. Results come back through onActivityResult by
 * request code: 9001 for sign-in, 9002 for a connection resolution and 9004 for auth recovery.
 * Each path that finishes dismisses the progress dialog first and sets RESULT_OK or
 * RESULT_CANCELED.
 */
package id.co.privelor.android.thirdparty;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.Status;

import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.ui.BaseActivity;

import java.io.IOException;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import unnamed.AppComponent;
import timber.log.Timber;

public class GoogleLoginActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    public static final String EXTRA_ACCESS_TOKEN = "extra_access_token";
    public static final String EXTRA_DISCONNECT = "extra_disconnect";

    private GoogleApiClient apiClient;
    private Dialog progressDialog;
    /**
     * True while a resolution screen started with code 9002 is open; onConnectionFailed returns
     * early while it is set.
     */
    private boolean isResolving = false;
    private boolean shouldResolve = false;
    /**
     * Email of the signed-in account, kept so the 9004 recovery path can retry the token fetch for
     * the same account.
     */
    private String tokenAccountName;

    public AccountHelper accountHelper;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before anything touches accountHelper, which the sign-out path uses.
        AppComponent.obtain(this).inject(this);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Restoring the flags after a recreation keeps onConnectionFailed from launching a second
        // resolution while one started before the restart is still open.
        if (savedInstanceState != null) {
            isResolving = savedInstanceState.getBoolean("is_resolving");
            shouldResolve = savedInstanceState.getBoolean("should_resolve");
        }

        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches cannot dismiss it; it stays up until a result path dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends unresolved connection failures to onConnectionFailed.
        apiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        startSignIn();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_resolving", isResolving);
        outState.putBoolean("should_resolve", shouldResolve);
    }

    private void startSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
        // Request code 9001 is shared with the error dialog, so both of their results land in the
        // same branch of onActivityResult.
        startActivityForResult(signInIntent, 9001);
    }

    private void handleSignInResult(GoogleSignInResult result) {

        // A null result and an unsuccessful one both end the activity as cancelled.
        if (result != null && result.isSuccess()) {
            Timber.d("handleSignInResult:" + result.isSuccess());

            String accountName = result.getSignInAccount().getEmail();
            tokenAccountName = accountName;
            // The token fetch does network I/O, so it runs in an AsyncTask with the email as its
            // only parameter.
            new GetTokenTask().execute(accountName);
        }
        else {
            progressDialog.dismiss();
            finishCancelled();
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            handleSignInResult(result);
        }
        else if (requestCode == 9002) {
            // The flag is cleared first so a later connection failure can start a new resolution.
            isResolving = false;
            if (resultCode == Activity.RESULT_OK) {
                startSignIn();
            }
            else {
                progressDialog.dismiss();
                finishCancelled();
            }
        }
        else if (requestCode == 9004) {
            if (resultCode == Activity.RESULT_OK) {
                // The user granted access on the recovery screen, so the token for the same
                // account is fetched again with a fresh task.
                new GetTokenTask().execute(tokenAccountName);
            }
            else {
                progressDialog.dismiss();
                finishCancelled();
            }
        }
    }

    private void finishCancelled() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.d("onConnectionFailed:" + connectionResult);

        // Skips while a resolution is already on screen or shouldResolve is set, so one failure
        // does not stack a second resolution screen.
        if (isResolving || shouldResolve) {
            return;
        }

        if (connectionResult.hasResolution()) {
            try {
                // Opens Google's resolution screen; its outcome returns to onActivityResult with
                // code 9002.
                connectionResult.startResolutionForResult(this, 9002);
                isResolving = true;
            }
            catch (IntentSender.SendIntentException e) {
                Timber.e(e, "Could not resolve ConnectionResult.");
                isResolving = false;

                // Start the sign-in flow again.
                startSignIn();
            }
        }
        else {
            showConnectionError(connectionResult);
        }
    }

    private void showConnectionError(ConnectionResult connectionResult) {
        int errorCode = connectionResult.getErrorCode();

        // Recoverable errors get Google Play services' own dialog, whose outcome returns on the
        // shared sign-in code.
        if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {

            GooglePlayServicesUtil.getErrorDialog(errorCode, this, 9001, new DialogInterface.OnCancelListener() {
                        @Override public void onCancel(DialogInterface dialog) {
                            shouldResolve = false;
                        }
                    })
                    .show();
        }
        else {
            // Unrecoverable errors show a toast and do not finish the activity here.
            Toast.makeText(this, "No default Google Play Service error", Toast.LENGTH_SHORT).show();
            shouldResolve = false;
        }
    }

    /**
     * Fetches an OAuth token on a background thread and hands it over on the main thread; as an
     * inner class it calls the activity's startActivityForResult and onTokenReceived directly.
     */
    private class GetTokenTask extends AsyncTask<String, Void, String> {

        /**
         * Set only when getToken needs user consent, and its presence makes onTokenFetched start
         * recovery instead of returning a result. Each execute uses a new task, so this starts
         * null on every attempt.
         */
        private Intent recoveryIntent;

        @Override protected String doInBackground(String... params) {
            return fetchToken(params);
        }

        @Override protected void onPostExecute(String s) {
            onTokenFetched(s);
        }

        protected String fetchToken(String... params) {

            String accountName = params[0];
            String result = null;
            // Scope string in the "oauth2:" form, space separated: the profile scope plus the
            // email info scope.
            String scopes = "oauth2:profile https://www.googleapis.com/auth/userinfo.email";

            try {
                // getToken blocks on the network, which is why this runs from doInBackground.
                result = GoogleAuthUtil.getToken(getApplicationContext(), accountName, scopes);
            }
            catch (UserRecoverableAuthException e) {
                // This runs on the background thread, so the recovery screen is launched from
                // onTokenFetched on the main thread and its result comes back with code 9004.
                recoveryIntent = e.getIntent();
                e.printStackTrace();
            }
            catch (IOException | GoogleAuthException e) {
                e.printStackTrace();
            }
            // Null when any exception occurred.
            return result;
        }

        protected void onTokenFetched(String result) {
            super.onPostExecute(result);
            if (recoveryIntent != null) {
                startActivityForResult(recoveryIntent, 9004);
                return;
            }
            // A null result here means the fetch failed without a recovery intent; onTokenReceived
            // turns that into a cancel unless disconnecting.
            onTokenReceived(result);
        }
    }

    private void onTokenReceived(String accessToken) {
        Bundle bundle = getIntent().getExtras();

        // With EXTRA_DISCONNECT the activity signs out and logs the account out, then finishes once
        // sign-out completes.
        if (bundle != null && bundle.getBoolean(EXTRA_DISCONNECT)) {
            // The disconnect path runs only after a token fetch completes, and it ignores the
            // token, even a null one.
            signOutGoogle();
        }
        else if (accessToken == null) {
            progressDialog.dismiss();
            finishCancelled();
        }
        else {
            Intent output = new Intent();
            output.putExtra(GoogleLoginActivity.EXTRA_ACCESS_TOKEN, accessToken);
            setResult(Activity.RESULT_OK, output);
            progressDialog.dismiss();
            finish();
        }
    }

    private void signOutGoogle() {
        // signOut completes asynchronously; the callback then logs the local account out and
        // finishes with RESULT_OK, whatever status it received.
        Auth.GoogleSignInApi.signOut(apiClient).setResultCallback(new ResultCallback() {
            @Override public void onResult(Result apiResult) {
                logOutAccount((Status) apiResult);
            }

            public void logOutAccount(Status status) {
                accountHelper.logOut();
                progressDialog.dismiss();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
