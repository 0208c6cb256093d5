package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's call result (no registry serves Twitter Kit): the answer's data.
 */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
