package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's error (no registry serves Twitter Kit): what a failed sign-in or API
 * call answers with.
 */
public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
