package com.twitter.sdk.android.core.models;

/**
 * Stand-in for Twitter Kit's user model (no registry serves Twitter Kit).
 */
public class User {
    public final long id;
    public final String name;
    public final String screenName;
    public final String profileImageUrl;

    public User(long id, String name, String screenName, String profileImageUrl) {
        this.id = id;
        this.name = name;
        this.screenName = screenName;
        this.profileImageUrl = profileImageUrl;
    }
}
