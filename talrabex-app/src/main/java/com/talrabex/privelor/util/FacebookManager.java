/*
 * Opens a Facebook session with publish permissions and keeps it in a static field, so
 * Util.signOut can close it later. openSession builds a fresh Session on every call and replaces
 * any earlier one in activeSession.
 */
package com.talrabex.privelor.util;

import android.app.Activity;

import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;

import java.util.Arrays;
import java.util.List;

public final class FacebookManager {

    private static Session activeSession;

    /**
     * A fixed-size list from Arrays.asList; adding to it throws UnsupportedOperationException.
     */
    public static final List<String> permissions = Arrays.asList("publish_actions", "email");

    /**
     * Opens only when the new session has already loaded a cached token or the caller allows the
     * login UI. Otherwise it returns null, while activeSession still holds the unopened session.
     * SSO is suppressed, so login does not go through the installed Facebook app.
     */
    public static Session openSession(Activity activity, boolean allowLoginUI, Session.StatusCallback callback, List<String> sessionPermissions) {
        activeSession = new Session(activity.getApplicationContext());
        Session.OpenRequest openRequest = new Session.OpenRequest(activity)
                .setPermissions(sessionPermissions)
                .setCallback(callback);
        openRequest.setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO);
        if (SessionState.CREATED_TOKEN_LOADED.equals(activeSession.getState()) || allowLoginUI) {
            activeSession.openForPublish(openRequest);
            // Also registered as the SDK-wide active session.
            Session.setActiveSession(activeSession);
            return activeSession;
        } else {
            LogUtils.logError("FacebookManager", "UNABLE CREATE TOKEN");
            return null;
        }
    }

    public static Session getActiveSession() {
        return activeSession;
    }
}
