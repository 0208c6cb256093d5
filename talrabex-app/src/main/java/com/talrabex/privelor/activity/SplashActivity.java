/*
 * Shows the splash, starts GCM registration and routes to the next screen. Logged-in users go to
 * the article list, or the tablet main screen, after a one-second delay posted on a main-thread
 * Handler. Others go at once to a walkthrough. Registration runs alongside navigation: failures
 * retry through GcmRetryCallback, and a new id is sent to the server only for a logged-in user.
 * onDestroy drops any delayed navigation still queued.
 */
package com.talrabex.privelor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.tablet.TabletMainActivity;
import com.talrabex.privelor.activity.tablet.TabletWalkthroughActivity;
import com.talrabex.privelor.gcm.GcmRegisterer;
import com.talrabex.privelor.network.BaseRequestFactory;
import com.talrabex.privelor.network.DeviceReqFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.listener.DefaultErrorListener;
import com.talrabex.privelor.network.model.response.Success;
import com.talrabex.privelor.util.DeviceUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.TabletUtils;

public final class SplashActivity extends BaseActivity2 {

    ImageView image;
    TextView splashWording;
    /**
     * Bound to the main looper so the delayed navigation runs on the UI thread. It is kept as a
     * field so onDestroy can clear it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override protected String getScreenName() {
        return "Splash Screen";
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.inject(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // On tablets only the image changes and the wording becomes visible; the orientation stays
        // portrait.
        if (TabletUtils.isTablet(this)) {
            image.setImageResource(R.drawable.splash_tablet);
            splashWording.setVisibility(View.VISIBLE);
        }

        // Register for gcm update/push, if needed.
        GcmRegisterer registerer = new GcmRegisterer(this, PrefUtil.getPrefs(this),
                new GcmRetryCallback(this, this));
        // Registration runs alongside navigation; results arrive through GcmRetryCallback.
        registerer.register();

        // navigateNext reads the login state again when it runs. For a logged-out user it starts
        // the next screen and finishes this one while still inside onCreate.
        if (PrefUtil.isLoggedIn(this)) {
            // Show this page for a second before moving on.
            handler.postDelayed(
                new NavigateNextRunnable(this), 1 * 1000);
        } else {
            navigateNext();
        }
    }

    @Override protected void onDestroy() {
        // A null token removes every pending callback and message, so a NavigateNextRunnable
        // posted in onCreate cannot start a screen after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Sends the GCM id together with this device's id. Failures go to DefaultErrorListener, and
     * success needs no action.
     */
    private void registerDevice(String gcmId) {
        BaseRequestFactory.VolleyRequest<Success> request = new DeviceReqFactory(this)
                .registerDeviceId(gcmId, DeviceUtils.getDeviceId(this),
                        new DeviceRegisteredListener(this), new DefaultErrorListener());

        VolleyManager
                .getInstance(this)
                .addToRequestQueue(request);
    }

    /**
     * Both branches finish the splash, so the back key does not return to it.
     */
    final void navigateNext() {
        if (PrefUtil.isLoggedIn(this)) {
            Intent intent;
            if (TabletUtils.isTablet(this)){
                intent = new Intent(this, TabletMainActivity.class);
            }
            else {
                intent = new Intent(this, ArticleListActivity.class);
            }
            startActivity(intent);
            finish();
        }
        else {
            Intent intent;
            if (TabletUtils.isTablet(this)){
                intent = new Intent(this, TabletWalkthroughActivity.class);
            }
            else {
                intent = new Intent(this, WalkthroughActivity.class);
            }
            startActivity(intent);
            // The splash_enter and splash_exit animations are applied only on the walkthrough
            // path.
            overridePendingTransition(R.anim.splash_enter, R.anim.splash_exit);
            finish();
        }
    }

    static class GcmRetryCallback extends GcmRegisterer.Callback {
        final SplashActivity activity;
        final Context context;
        /**
         * Counts the retries already started. A new callback is created in each onCreate, so every
         * splash starts again from 0.
         */
        int attempts = 0;

        GcmRetryCallback(SplashActivity activity, Context context) {
            super();
            this.activity = activity;
            this.context = context;
        }

        @Override
        public void onFailed(GcmRegisterer gcm) {
            super.onFailed(gcm);
            // Retry registration up to 3 times
            // Post-increment: failures 1 to 3 each trigger register again, so at most 4 attempts in
            // total.
            if (attempts++ < 3) {
                gcm.register();
            }
        }

        @Override
        public void onRegistered(String gcmId) {
            super.onRegistered(gcmId);
            // Send the id to the server only when the user is logged in
            if (PrefUtil.isLoggedIn(context)) {
                activity.registerDevice(gcmId);
            }
        }
    }

    static class NavigateNextRunnable implements Runnable {
        final SplashActivity activity;

        NavigateNextRunnable(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Runs on the main thread once the one-second delay has passed.
            activity.navigateNext();
        }
    }

    /**
     * The request needs a success listener, but the reply carries nothing this screen uses.
     */
    static class DeviceRegisteredListener implements Response.Listener<Success> {
        final SplashActivity activity;

        DeviceRegisteredListener(SplashActivity activity) {
            this.activity = activity;
        }

        // Nothing to do once the device is registered
        @Override
        public void onResponse(Success successResponse) {}
    }
}
