package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's callback (no registry serves Twitter Kit): told the outcome of a
 * sign-in or an API call, on the main thread.
 */
public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
