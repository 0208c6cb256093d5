/*
 * Offers four ways in: Facebook, Twitter, email and guest. Email and Twitter open a second
 * activity whose result returns in onActivityResult. Facebook opens a session whose callback
 * supplies a token, and guest goes straight to the server. Every server request is built by
 * AuthReqFactory, shows the loading dialog and is queued on VolleyManager under this activity. Its
 * success listener calls finishWithSuccess, which returns RESULT_OK to the caller. Its error
 * listener only hides the dialog, so the user can try again.
 */
package com.talrabex.privelor.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.facebook.Session;
import com.facebook.SessionState;
import com.talrabex.privelor.R;
import com.talrabex.privelor.helper.URLSpanNoUnderline;
import com.talrabex.privelor.network.AuthReqFactory;
import com.talrabex.privelor.network.GsonRequest;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.listener.AuthenticateResponseListener;
import com.talrabex.privelor.network.listener.ErrorListenerWithToast;
import com.talrabex.privelor.network.model.response.Authenticate;
import com.talrabex.privelor.util.FacebookManager;
import com.talrabex.privelor.util.LogUtils;

public final class SignUpActivity extends ActivityWithLoadingDialog
        implements View.OnClickListener {

    /**
     * Request codes for the two child screens that onActivityResult matches on. Any other code
     * falls through to the Facebook session, so a new child screen needs its own distinct code.
     */
    private static final int REQUEST_CODE_EMAIL_SIGNUP = 100;
    private static final int REQUEST_CODE_TWITTER = 102;

    /**
     * Set by the injector from the layout and cleared by its reset.
     */
    View skipText;

    @Override protected String getScreenName() {
        return "Sign Up";
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        setTitle("Sign Up");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.inject(this);
        // Replaces the debouncing listener the injector attached to this view with the activity
        // itself. Both paths end in onClick, but clicks on this view now reach it without the
        // debounce.
        skipText.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.terms_text);
        // Setting a movement method first makes the TextView keep its text as a Spannable, which
        // the cast below relies on. It also makes the links in the terms text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        stripUrlUnderlines((Spannable) textView.getText());
    }

    /**
     * Handles the four bound views by id. Any other view routed here throws IllegalStateException,
     * so a new button needs its own case.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fb_button:
                startFacebookLogin();
                break;

            case R.id.email_button:
                // Email sign-up happens on a separate screen, and its result comes back under
                // REQUEST_CODE_EMAIL_SIGNUP.
                startActivityForResult(new Intent(v.getContext(),
                        SignUpWithEmailActivity.class), REQUEST_CODE_EMAIL_SIGNUP);
                break;

            case R.id.tw_button:
                startTwitterLogin();
                break;

            case R.id.skip_text:
                signUpAsGuest();
                break;

            default:
                throw new IllegalStateException("Illegal onClick action");
        }
    }

    @Override protected void setupActionBar(ActionBar ab) {
        super.setupActionBar(ab);
        // The action bar can be null, so the up and home flags are set only when one exists. A tap
        // on that home button is handled in onOptionsItemSelected.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button behaves like the back key rather than opening a parent screen.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_EMAIL_SIGNUP:
                // Closes only with RESULT_OK; any other result leaves this
                // screen open.
                if (resultCode == RESULT_OK) finishWithSuccess();
                break;

            case REQUEST_CODE_TWITTER:
                // Both RESULT_OK and an Intent are required before the token is read. A cancel, a
                // failure or a missing Intent all land in the else branch with a log entry and a
                // toast.
                if (resultCode == RESULT_OK && data != null) {
                    // getStringExtra returns null when a key is absent, and that null is passed on
                    // as is.
                    String oauthToken  = data.getStringExtra("key_ouauth_token");
                    String oauthSecret = data.getStringExtra("key_ouauth_token_secret");
                    signInWithTwitterToken(oauthToken, oauthSecret);
                }
                else {
                    LogUtils.logError("SignUpActivity", "Twitter Login Failed");
                    Toast.makeText(this, "Failed to connect Twitter, Please " +
                            "try again later.", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                // Any other request code is handed to the active Facebook Session, so the login
                // opened in startFacebookLogin can receive its result. Without an Intent or an
                // active session, the result is ignored.
                if (data == null) return;
                Session session = Session.getActiveSession();
                if (session != null) {
                    session.onActivityResult(this, requestCode,
                            resultCode, data);
                }
        }
    }

    private void startFacebookLogin() {
        // FacebookSessionCallback is told of session state changes and starts the server sign-in
        // once the session is open.
        FacebookManager.openSession(this, true, new FacebookSessionCallback(this),
                FacebookManager.permissions);
    }

    /**
     * Sends the Facebook access token to the server. The loading dialog stays up until one of the
     * two listeners hides it.
     */
    private void signInWithFacebookToken(String token) {
        showLoadingDialog();
        GsonRequest<Authenticate> request = new AuthReqFactory()
                .signInWithFacebook(token, new FacebookSignInListener(this, this),
                        new FacebookSignInErrorListener(this, this));
        // Volley's DefaultRetryPolicy with a 30000 ms timeout, 0 retries and a backoff multiplier
        // of 1.0. The request is sent once and fails if no reply comes within 30 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        final VolleyManager manager = VolleyManager.getInstance(this);
        // Queued under this activity, the same object showLoading passes to cancelPendingRequests.
        manager.addToRequestQueue(request, this);
    }

    private void startTwitterLogin() {
        Intent intent = new Intent(this, TwitterActivity.class);
        startActivityForResult(intent, REQUEST_CODE_TWITTER);
    }

    /**
     * Same flow as the Facebook sign-in, but with the token and secret read from TwitterActivity's
     * result; either value may be null.
     */
    private void signInWithTwitterToken(String token, String secret) {
        showLoadingDialog();
        GsonRequest<Authenticate> request = new AuthReqFactory()
                .signInWithTwitter(token, secret, new TwitterSignInListener(this, this),
                        new TwitterSignInErrorListener(this, this));
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        final VolleyManager manager = VolleyManager.getInstance(this);
        manager.addToRequestQueue(request, this);
    }

    /**
     * Signs up without credentials, using the same single-attempt, 30-second policy.
     */
    private void signUpAsGuest() {
        showLoadingDialog();
        GsonRequest<Authenticate> request = new AuthReqFactory()
                .signUpAsGuest(new GuestSignUpListener(this, this),
                        new GuestSignUpErrorListener(this, this));
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        final VolleyManager manager = VolleyManager.getInstance(this);
        manager.addToRequestQueue(request, this);
    }

    /**
     * Package-private so the nested response listeners can close this screen.
     */
    final void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Swaps every URLSpan for a URLSpanNoUnderline over the same range: a link covering characters
     * 10 to 25 is removed, and a new span with its URL is set at 10 to 25. getSpans returns an
     * array, so changing spans inside the loop does not disturb the iteration.
     */
    private void stripUrlUnderlines(Spannable textSpan) {
        URLSpan[] spans = textSpan.getSpans(0, textSpan.length(), URLSpan.class);

        for(URLSpan span: spans) {
            int start = textSpan.getSpanStart(span);
            int end   = textSpan.getSpanEnd(span);
            textSpan.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            textSpan.setSpan(span, start, end, 0);
        }
    }

    /**
     * Cancels, through VolleyManager, the requests queued under this activity.
     */
    @Override public void showLoading() {
        VolleyManager.getInstance(this).cancelPendingRequests(this);
    }

    /**
     * Only an open session leads to the server sign-in. Any other state, with or without an
     * exception, is just logged; no loading dialog has been shown at that point, so there is
     * nothing to hide.
     */
    static class FacebookSessionCallback implements Session.StatusCallback {
        final SignUpActivity activity;

        FacebookSessionCallback(SignUpActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Session session, SessionState state, Exception e) {
            if (state.isOpened()) {
                activity.signInWithFacebookToken(session.getAccessToken());
            }
            else {
                LogUtils.logErrorException("SignUpActivity", "SESSION LOGIN NOT OPEN", e);
            }
        }
    }

    /**
     * On success the base listener handles the response first. Then the screen returns RESULT_OK
     * and the dialog is hidden.
     */
    static class FacebookSignInListener extends AuthenticateResponseListener {
        final SignUpActivity activity;

        FacebookSignInListener(SignUpActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void onResponse(Authenticate response) {
            super.onResponse(response);
            activity.finishWithSuccess();
            activity.hideLoadingDialog();
        }
    }

    /**
     * The base listener handles the error first. Then the dialog is hidden and the screen stays
     * open, so the user can pick another option.
     */
    static class FacebookSignInErrorListener extends ErrorListenerWithToast {
        final SignUpActivity activity;

        FacebookSignInErrorListener(SignUpActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            activity.hideLoadingDialog();
        }
    }

    /**
     * Same as the Facebook listener, except that the dialog is hidden before the screen finishes.
     */
    static class TwitterSignInListener extends AuthenticateResponseListener {
        final SignUpActivity activity;

        TwitterSignInListener(SignUpActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void onResponse(Authenticate response) {
            super.onResponse(response);
            activity.hideLoadingDialog();
            activity.finishWithSuccess();
        }
    }

    static class TwitterSignInErrorListener extends ErrorListenerWithToast {
        final SignUpActivity activity;

        TwitterSignInErrorListener(SignUpActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            activity.hideLoadingDialog();
        }
    }

    /**
     * The guest listeners mirror the Facebook pair: finish first, then hide the dialog.
     */
    static class GuestSignUpListener extends AuthenticateResponseListener {
        final SignUpActivity activity;

        GuestSignUpListener(SignUpActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void onResponse(Authenticate response) {
            super.onResponse(response);
            activity.finishWithSuccess();
            activity.hideLoadingDialog();
        }
    }

    static class GuestSignUpErrorListener extends ErrorListenerWithToast {
        final SignUpActivity activity;

        GuestSignUpErrorListener(SignUpActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            activity.hideLoadingDialog();
        }
    }
}
