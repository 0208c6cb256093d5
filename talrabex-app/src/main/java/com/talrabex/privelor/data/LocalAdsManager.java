/*
 * Decides whether a review prompt is due by comparing the time stored under one preference key
 * with the current time. A true result sets the in-memory flag and restarts the three-day
 * interval, so later calls on the same instance return false.
 */
package com.talrabex.privelor.data;

import android.content.Context;

import com.talrabex.privelor.helper.AppVersionChecker;
import com.talrabex.privelor.util.PrefUtil;

import java.util.concurrent.TimeUnit;

public class LocalAdsManager {

    private Context context;
    private boolean requested = false;

    private static final long requestInterval = TimeUnit.DAYS.toMillis(3);

    public LocalAdsManager(Context context) {

        this.context = context;
    }

    public boolean shouldRequestReview() {
        if (requested || PrefUtil.isAlreadyReviewed(context)) {
            return false;
        }

        // With no stored time the default is the current time, so diff is about zero and the call
        // returns false.
        long lastRequest = PrefUtil
                .getPrefs(context)
                .getLong("myLastTimeRequestReview", System.currentTimeMillis());
        long diff = System.currentTimeMillis() - lastRequest;

        boolean goToReview = false;

        // after an app update the review flag is reset and a new interval starts
        if (AppVersionChecker.getInstance(context).wasUpdated()) {
            markReviewRequested();
        }

        // Example: a stored time 3 days and 1 ms ago gives diff 259,200,001 ms, which reaches the
        // 259,200,000 ms interval and returns true.
        if (diff >= requestInterval) {
            requested = true;
            markReviewRequested();
            goToReview = true;
        }

        return goToReview;
    }

    private void markReviewRequested() {
        PrefUtil.setAlreadyReviewed(context, false);
        PrefUtil.getPrefs(context).edit().putLong("myLastTimeRequestReview", System.currentTimeMillis()).apply();
    }
}
