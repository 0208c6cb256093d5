/*
 * Runs a Facebook login as a short-lived screen and hands the outcome back to its caller through
 * setResult. onCreate registers this activity as the LoginManager callback, then asks for read
 * permissions (public profile and email) or the publish permission, depending on an intent extra.
 * The SDK's answer arrives in onActivityResult, where the CallbackManager routes it to onSuccess,
 * onCancel or onError; each of these sets a result code and finishes.
 */
package id.co.privelor.android.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import id.co.privelor.android.ui.BaseActivity;

import java.util.LinkedHashSet;
import java.util.Set;

import timber.log.Timber;

public final class FacebookLogInActivity extends BaseActivity implements FacebookCallback<LoginResult> {

    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_PUBLISH_PERMISSION = "publish_permission";

    public static final String FACEBOOK_PUBLIC_PROFILE_PERMISSION = "public_profile";
    public static final String FACEBOOK_EMAIL_PERMISSION = "email";
    public static final String FACEBOOK_PUBLISH_ACTIONS_PERMISSION = "publish_actions";

    private CallbackManager callbackManager;
    private LoginManager loginManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra defaults to true, so a caller that sets nothing gets the publish-permission
        // login.
        boolean publishPermission = getIntent().getBooleanExtra(EXTRA_PUBLISH_PERMISSION, true);

        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        // Registration happens before either login call so the result forwarded in
        // onActivityResult reaches this activity's callbacks.
        loginManager.registerCallback(callbackManager, this);

        if (!publishPermission) {
            loginWithReadPermissions();
        }
        else {
            loginWithPublishPermissions();
        }
    }

    private void loginWithReadPermissions() {
        Set<String> permissions = new LinkedHashSet<>();
        permissions.add(FACEBOOK_PUBLIC_PROFILE_PERMISSION);
        permissions.add(FACEBOOK_EMAIL_PERMISSION);
        loginManager.logInWithReadPermissions(this, permissions);
    }

    private void loginWithPublishPermissions() {
        Set<String> permissions = new LinkedHashSet<>();
        permissions.add(FACEBOOK_PUBLISH_ACTIONS_PERMISSION);
        loginManager.logInWithPublishPermissions(this, permissions);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The callback manager returns true when it consumed the result; only other results fall
        // through to the superclass.
        if (!callbackManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override public void onSuccess(LoginResult loginResult) {
        Timber.i("Success.");

        Intent output = new Intent();
        // Callers read the access token object back under EXTRA_ACCESS_TOKEN from the result
        // intent.
        output.putExtra(EXTRA_ACCESS_TOKEN, loginResult.getAccessToken());
        setResult(Activity.RESULT_OK, output);
        finish();
    }

    @Override public void onCancel() {
        Timber.i("Cancel.");
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override public void onError(FacebookException e) {
        Timber.e(e, "Error.");
        // Errors report the shared BaseActivity.RESULT_ERROR code with no data intent, so callers
        // can tell them apart from a cancel.
        setResult(BaseActivity.RESULT_ERROR);
        finish();
    }
}
