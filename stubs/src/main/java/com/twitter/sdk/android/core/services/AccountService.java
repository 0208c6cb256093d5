/*
 * Unlike Twitter Kit, which asks Twitter's servers, this stub builds the user from the session
 * alone.
 */
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

import java.util.concurrent.Callable;

/**
 * Stand-in for Twitter Kit's account service (no registry serves Twitter Kit): the signed-in user,
 * as the session knows it.
 */
public class AccountService {
    private final TwitterSession session;

    public AccountService(TwitterSession session) {
        this.session = session;
    }

    public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus) {
        return new Call<User>(new Callable<User>() {
            @Override
            public User call() {
                if (session == null) {
                    throw new TwitterException("Bad Authentication data: no signed-in session");
                }
                return new User(session.getUserId(), session.getUserName(), session.getUserName(),
                        null);
            }
        });
    }
}
