package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's session manager (no registry serves Twitter Kit): keeps the active
 * session in memory.
 */
public class SessionManager<T> {
    private T activeSession;

    public synchronized T getActiveSession() {
        return activeSession;
    }

    public synchronized void setActiveSession(T session) {
        activeSession = session;
    }

    public synchronized void clearActiveSession() {
        activeSession = null;
    }
}
