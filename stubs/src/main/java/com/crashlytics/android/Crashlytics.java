package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Crashlytics crash reporter (the service is not served here): keeps the custom
 * keys and the user in memory and writes messages and exceptions to the device log. The one-letter
 * members are the names the app's code calls.
 */
public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static final Map<String, String> KEYS = new LinkedHashMap<String, String>();

    public static synchronized void setString(String key, String value) {
        KEYS.put(key, value);
    }

    public static synchronized void setBool(String key, boolean value) {
        KEYS.put(key, String.valueOf(value));
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal", throwable);
    }

    /** Logs a message. */
    public static void a(String message) {
        log(Log.INFO, TAG, message);
    }

    /** Sets the user identifier. */
    public static void b(String identifier) {
        setString("user_identifier", identifier);
    }

    /** Sets the user name. */
    public static void c(String name) {
        setString("user_name", name);
    }

    /** Sets the user email. */
    public static void d(String email) {
        setString("user_email", email);
    }
}
