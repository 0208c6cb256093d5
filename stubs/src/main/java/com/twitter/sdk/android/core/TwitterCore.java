package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's core (no registry serves Twitter Kit): holds the signed-in session in
 * memory and hands out API clients for it. The members are static, as the app's code calls them.
 */
public final class TwitterCore {
    private static final TwitterCore INSTANCE = new TwitterCore();
    private static final SessionManager<TwitterSession> SESSION_MANAGER =
            new SessionManager<TwitterSession>();

    private TwitterCore() {
    }

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public static SessionManager<TwitterSession> getSessionManager() {
        return SESSION_MANAGER;
    }

    /** A client for the active session; without one, every call answers with a failure. */
    public static TwitterApiClient getApiClient() {
        return getApiClient(SESSION_MANAGER.getActiveSession());
    }

    public static TwitterApiClient getApiClient(TwitterSession session) {
        return new TwitterApiClient(session);
    }
}
