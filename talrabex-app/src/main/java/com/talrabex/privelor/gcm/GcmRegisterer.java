/*
 * Obtains a GCM registration id for an Activity and reports the outcome through Callback. register
 * first checks Google Play services, then reuses the id stored by GcmStorer. When no id is stored,
 * or AppVersionChecker reports an update, it runs RegisterTask in the background. That task makes
 * up to three attempts, and a non-empty result is saved and passed on. Callback methods after a
 * background attempt run on the main thread through onPostExecute.
 */
package com.talrabex.privelor.gcm;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.talrabex.privelor.helper.AppVersionChecker;
import com.talrabex.privelor.util.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class GcmRegisterer {
    private static final String senderId = "YOUR_GCM_SENDER_ID";

    private final Activity activity;
    final Callback callback;
    final GcmStorer storer;

    /**
     * All three methods are empty, so a subclass overrides only the outcomes it needs.
     */
    public abstract static class Callback {
        public void onRegistered(String registrationId) { ; }
        public void onUnsupported() { ; }
        public void onFailed(GcmRegisterer registerer) { ; }
    }

    public GcmRegisterer(Activity activity, SharedPreferences prefs, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        storer = new GcmStorer(prefs);
    }

    public void register() {
        if (!checkPlayServices()) {
            return;
        }

        final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(activity);
        String registrationId = storer.getRegistrationId();

        // An empty stored id means never registered; an app update forces a fresh id even when one
        // is stored.
        if (registrationId.isEmpty() || AppVersionChecker.getInstance(activity).wasUpdated()) {
            RegisterTask task = new RegisterTask(gcm, new RegisterTask.Callback() {
                @Override
                public void onResult(String registrationId) {
                    if (registrationId.isEmpty()) {
                        callback.onFailed(GcmRegisterer.this);
                    } else {
                        storer.saveRegistrationId(registrationId);
                        callback.onRegistered(registrationId);
                    }
                    LogUtils.logVerboseWithTag("GcmRegisterer", "Register task finish with result: " + registrationId);
                }
            });
            task.execute();

        } else {
            LogUtils.logVerboseWithTag("GcmRegisterer", "Already registered. Reg id: " + registrationId);
            callback.onRegistered(registrationId);
        }
    }

    /**
     * A recoverable error shows the Play services dialog with request code 9000 and calls no
     * callback. Other errors call onUnsupported. Either way register stops.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                        9000).show();
            } else {
                LogUtils.logInfo("GcmRegisterer", "This device is not supported.");
                callback.onUnsupported();
            }
            return false;
        }
        return true;
    }

    static class RegisterTask extends AsyncTask<Void, Void, String> {
        interface Callback {
            void onResult(String registrationId);
        }

        final GoogleCloudMessaging gcm;
        final Callback callback;

        private RegisterTask(GoogleCloudMessaging gcm, Callback callback) {
            this.gcm = gcm;
            this.callback = callback;
        }

        @Override
        protected String doInBackground(Void... args) {
            return register(args);
        }

        /**
         * The wait before each attempt is i times 3 seconds: 0, 3 and 6 seconds for attempts one
         * to three. Errors other than SERVICE_NOT_AVAILABLE are logged. After three failures the
         * empty string is returned.
         */
        protected String register(Void... args) {
            String regId = "";
            long backoff;
            int i = 0;
            while (true) {
                try {
                    backoff = i * TimeUnit.SECONDS.toMillis(3);
                    Thread.sleep(backoff);
                    regId = gcm.register(GcmRegisterer.senderId);
                } catch (IOException | InterruptedException ex) {
                    if (!ex.getMessage().equals("SERVICE_NOT_AVAILABLE")) {
                        LogUtils.logWarningException("GcmRegisterer", "", ex);
                    }
                }

                // The counter only advances after a failed attempt, so a success on the first try
                // returns at once.
                if (!regId.isEmpty() || ++i >= 3) return regId;
            }
        }

        @Override
        protected void onPostExecute(String registrationId) {
            deliverResult(registrationId);
        }

        /**
         * The callback receives the empty string on failure, which GcmRegisterer reports through
         * onFailed.
         */
        protected void deliverResult(String registrationId) {
            super.onPostExecute(registrationId);
            callback.onResult(registrationId);
        }
    }
}
