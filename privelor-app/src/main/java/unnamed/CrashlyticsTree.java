/*
 * A Timber tree that drops messages below INFO and writes the rest both to logcat, through
 * DebugTree, and to the Crashlytics log.
 */
package unnamed;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import timber.log.Timber;

final class CrashlyticsTree extends Timber.DebugTree {
    @Override protected boolean isLoggable(int priority) {
        return priority >= Log.INFO;
    }

    @Override protected void log(int priority, String tag, String msg, Throwable t) {
        super.log(priority, tag, msg, t);

        // Only the text goes to Crashlytics; the throwable reaches only the logcat output.
        Crashlytics.log(priority, tag, msg);
    }
}
