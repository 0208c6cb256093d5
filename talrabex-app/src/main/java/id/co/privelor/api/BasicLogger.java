/*
 * Sends each Logger call straight to android.util.Log at the matching level: info to Log.i, warn
 * to Log.w, error and errorWithCause to Log.e.
 */
package id.co.privelor.api;

import android.util.Log;

final class BasicLogger implements Logger {

@Override public void info(String tag, String message) {
	Log.i(tag, message);
}

@Override public void warn(String tag, String message) {
	Log.w(tag, message);
}

@Override public void error(String tag, String message) {
	Log.e(tag, message);
}

@Override public void errorWithCause(String tag, String message, Throwable throwable) {
	Log.e(tag, message, throwable);
}
}
