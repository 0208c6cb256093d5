package unnamed;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

/**
 * Reports problems the app recovers from to the crash reporter as non-fatal crashes.
 */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static void logNonFatalCrash(Throwable throwable) {
        Timber.w(throwable, "Non-fatal crash");
        Crashlytics.logException(throwable);
    }

    /**
     * The message is reported as an exception, so it shows up with a stack trace of the caller.
     */
    public static void logNonFatalCrash(String message) {
        logNonFatalCrash(new IllegalStateException(message));
    }
}
