package com.talrabex.privelor.util.prefs;

import android.content.Context;

import com.talrabex.privelor.util.PrefUtil;

/**
 * The signed-in user's stored session, read from the app preferences.
 */
public final class UserPref {
    private final Context context;

    public UserPref(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The stored access token.
     *
     * @throws UserUnauthenticatedException when no one is signed in (no token is stored)
     */
    public String getAccessToken() throws UserUnauthenticatedException {
        String token = PrefUtil.getAccessToken(context);
        if (token.isEmpty()) {
            throw new UserUnauthenticatedException("No access token stored; the user is not signed in.");
        }
        return token;
    }

    public static class UserUnauthenticatedException extends Exception {
        public UserUnauthenticatedException(String message) {
            super(message);
        }
    }
}
