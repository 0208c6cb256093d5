/*
 * Wraps android.util.Log. At the info, warning and error levels it also forwards the message to
 * Crashlytics when the application flag says Crashlytics is initialized. Verbose and debug output
 * go only to logcat, and logVerbose always uses the tag "notag".
 */
package com.talrabex.privelor.util;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.talrabex.privelor.PrivelorApplication;

public final class LogUtils {

    /**
     * Log.v.
     */
    public static void logVerbose(String message) {
        Log.v("notag", message);
    }

    public static void logVerboseWithTag(String tag, String message) {
        Log.v(tag, message);
    }

    /** Simple debug */
    public static void logDebug (String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
        reportMessage(tag, message);
    }

    public static void logInfoException(String tag, String message, Throwable e) {
        Log.i(tag, message, e);
        reportException(tag, message, e);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
        reportMessage(tag, message);
    }

    public static void logWarningException(String tag, String message, Throwable e) {
        Log.w(tag, message, e);
        reportException(tag, message, e);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
        reportMessage(tag, message);
    }

    public static void logErrorException(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
        reportException(tag, message, e);
    }

    /**
     * Reports the tag and message text first and the throwable second, so the exception arrives
     * with its context.
     */
    private static void reportException(String tag, String message, Throwable e) {
        if (PrivelorApplication.crashlyticsInitialized) {
            reportMessage(tag, message);

            Crashlytics.logException(e);
        }
    }

    /**
     * Nothing is forwarded before Crashlytics is initialized. The text handed on is "tag:
     * message".
     */
    private static void reportMessage(String tag, String message) {
        if (PrivelorApplication.crashlyticsInitialized) {
            Crashlytics.a(tag + ": " + message);
        }
    }
}
