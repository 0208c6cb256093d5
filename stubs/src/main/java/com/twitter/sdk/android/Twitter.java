package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Stand-in for Twitter Kit's umbrella entry point (no registry serves Twitter Kit): gives the
 * sessions kept by {@link TwitterCore} and signs out of them.
 */
public final class Twitter {
    private Twitter() {
    }

    public static SessionManager<TwitterSession> getSessionManager() {
        return TwitterCore.getSessionManager();
    }

    public static void logOut() {
        TwitterCore.getSessionManager().clearActiveSession();
    }
}
