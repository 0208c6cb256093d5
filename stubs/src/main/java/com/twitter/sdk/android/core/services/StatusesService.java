/*
 * Unlike Twitter Kit, which posts to Twitter, this stub stores each status in memory for this run,
 * ignores every argument but the text, and numbers ids from 1.
 */
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Stand-in for Twitter Kit's statuses service (no registry serves Twitter Kit, and Twitter can't
 * be reached here): posted statuses are kept in memory per account for this run, and posting the
 * same text twice is refused as Twitter refuses it.
 */
public class StatusesService {
    private static final Map<Long, List<Tweet>> TIMELINES = new HashMap<Long, List<Tweet>>();
    private static long lastId;

    private final TwitterSession session;

    public StatusesService(TwitterSession session) {
        this.session = session;
    }

    public Call<Tweet> update(final String status, Long inReplyToStatusId, Boolean possiblySensitive,
            Double latitude, Double longitude, String placeId, Boolean displayCoordinates,
            Boolean trimUser, String mediaIds) {
        return new Call<Tweet>(new Callable<Tweet>() {
            @Override
            public Tweet call() {
                if (session == null) {
                    throw new TwitterException("Bad Authentication data: no signed-in session");
                }
                synchronized (TIMELINES) {
                    List<Tweet> timeline = TIMELINES.get(session.getUserId());
                    if (timeline == null) {
                        timeline = new ArrayList<Tweet>();
                        TIMELINES.put(session.getUserId(), timeline);
                    }
                    for (Tweet tweet : timeline) {
                        if (tweet.text.equals(status)) {
                            throw new TwitterException("Status is a duplicate.");
                        }
                    }
                    User user = new User(session.getUserId(), session.getUserName(),
                            session.getUserName(), null);
                    Tweet tweet = new Tweet(++lastId, status, user);
                    timeline.add(tweet);
                    return tweet;
                }
            }
        });
    }
}
