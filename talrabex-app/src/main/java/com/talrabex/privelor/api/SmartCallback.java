package com.talrabex.privelor.api;

import android.content.Context;

import com.talrabex.privelor.util.Util;

import id.co.privelor.api.LameCallback;

import retrofit.RetrofitError;

/**
 * A LameCallback for calls made as the signed-in user. When the server refuses the access token
 * (HTTP 401) the stored session is no longer any good, so the user is signed out, as happens
 * where no token is stored at all. Subclasses hear the end of each call in onFinish.
 */
public abstract class SmartCallback<T> extends LameCallback<T> {
    private final Context context;

    public SmartCallback(Context context, String tag) {
        super(tag);
        this.context = context.getApplicationContext();
    }

    @Override
    protected void onHttpFailure(RetrofitError error) {
        super.onHttpFailure(error);
        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
            Util.signOut(context);
        }
    }

    @Override
    protected void onFinished() {
        onFinish();
    }

    /**
     * Runs after success and after handled failures; does nothing by default.
     */
    protected void onFinish() {
    }
}
