package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Stand-in for Twitter Kit's sign-in client (no registry serves Twitter Kit): sign-in is not
 * rebuilt. No Twitter app or account is on this device, so no sign-in screen can run: a sign-in
 * ends at once, with the session set on {@link TwitterCore}'s session manager if there is one, and
 * with a failure otherwise.
 */
public class TwitterAuthClient {
    /** The request code of Twitter Kit's sign-in screens. */
    private static final int REQUEST_CODE = 140;

    private Callback<TwitterSession> pending;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (pending != null) {
            callback.failure(new TwitterException("Authorize already in progress"));
            return;
        }
        pending = callback;
        final int resultCode = TwitterCore.getSessionManager().getActiveSession() != null
                ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onActivityResult(REQUEST_CODE, resultCode, null);
            }
        });
    }

    /** Ends the sign-in in progress; results of other requests are not its own and are ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        Callback<TwitterSession> callback = pending;
        pending = null;
        TwitterSession session = TwitterCore.getSessionManager().getActiveSession();
        if (resultCode == Activity.RESULT_OK && session != null) {
            callback.success(new Result<TwitterSession>(session));
        } else {
            callback.failure(new TwitterException(
                    "Authorize failed: no Twitter app or account on this device"));
        }
    }
}
