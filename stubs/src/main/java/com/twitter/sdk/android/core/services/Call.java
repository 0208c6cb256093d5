package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;

import java.util.concurrent.Callable;

/**
 * Stand-in for the pending request that Twitter Kit's services return (no registry serves Twitter
 * Kit): {@link #enqueue} works out the answer and tells the callback on the main thread.
 */
public class Call<T> {
    private final Callable<T> answer;

    Call(Callable<T> answer) {
        this.answer = answer;
    }

    public void enqueue(final Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                T data;
                try {
                    data = answer.call();
                } catch (TwitterException e) {
                    callback.failure(e);
                    return;
                } catch (Exception e) {
                    callback.failure(new TwitterException(String.valueOf(e.getMessage())));
                    return;
                }
                callback.success(new Result<T>(data));
            }
        });
    }
}
