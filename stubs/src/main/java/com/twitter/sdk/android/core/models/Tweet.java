package com.twitter.sdk.android.core.models;

/**
 * Stand-in for Twitter Kit's tweet model (no registry serves Twitter Kit): a posted status.
 */
public class Tweet {
    public final long id;
    public final String text;
    public final User user;

    public Tweet(long id, String text, User user) {
        this.id = id;
        this.text = text;
        this.user = user;
    }
}
