/*
 * Runs once per process at startup. It stores itself in a static field so code without a Context
 * can reach the application object. It then starts crash reporting, runs an empty step and sets up
 * analytics, in that order. The public flag turns true only after all crash-reporting keys have
 * been set.
 */
package com.talrabex.privelor;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.facebook.AppEventsLogger;
import com.talrabex.privelor.util.AnalyticsManager;

import io.fabric.sdk.android.Fabric;

@SuppressWarnings("MethodMayBeStatic")
public final class PrivelorApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null until the platform has created the
     * application.
     */
    private static PrivelorApplication instance;

    /**
     * Set as the last step of initCrashlytics; it stays false if Fabric.with or any key call
     * throws before it.
     */
    public static boolean crashlyticsInitialized = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        initCrashlytics();
        initPlaceholder();
        initAnalytics();
    }

    private void initCrashlytics() {
        // Fabric has to be started with the Crashlytics kit before the setString and setBool calls
        // below can attach keys to reports.
        Fabric.with(this, new Crashlytics());
        // Add crashlytics custom key
        Crashlytics.setString("GIT_SHA", "3c6b47b");
        Crashlytics.setString("BUILD_TYPE", "release");
        Crashlytics.setString("FLAVOR", "");
        Crashlytics.setString("BUILD_TIME", "2015-11-30T03:12Z");
        Crashlytics.setBool("IS_DEBUG", false);
        Crashlytics.setBool("IS_PRIVELOR_API_ENVIRONMENT_SANDBOX", false);
        crashlyticsInitialized = true;
    }

    private void initPlaceholder() {

    }

    private void initAnalytics() {
        AnalyticsManager.initializeAnalytics(getApplicationContext());

        String facebookAppId = getString(R.string.facebook_app_id);

        // This activates facebook analytics
        AppEventsLogger.activateApp(getApplicationContext(), facebookAppId);
    }

    public static PrivelorApplication getInstance() {
        return instance;
    }
}
