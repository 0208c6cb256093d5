package com.adjust.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the Adjust attribution SDK (the 3.x calls one generation makes are served by no
 * registry): analytics only, so sessions and the install referrer are kept in memory and they and
 * the events are written to the device log instead of being sent. The first session gives this
 * install its Adjust id, as the attribution server would.
 */
public final class Adjust {
    private static final String TAG = "Adjust";
    private static boolean resumed;
    private static int sessionCount;
    private static String adid;
    private static String googleAdId;
    private static String referrer;

    private Adjust() {
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "Resumed " + activity.getClass().getName());
        onResume();
    }

    public static synchronized void onResume() {
        if (resumed) {
            return;
        }
        resumed = true;
        sessionCount++;
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
        }
        Log.d(TAG, "Session " + sessionCount + " started, adid " + adid);
    }

    public static synchronized void onPause() {
        if (resumed) {
            resumed = false;
            Log.d(TAG, "Session " + sessionCount + " paused");
        }
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d(TAG, "Event " + event.getEventToken() + " " + event.getCallbackParameters());
    }

    /** The Adjust id of this install; null until the first session has started. */
    public static synchronized String getAdid() {
        return adid;
    }

    /** Answers on the main thread with this device's advertising id. */
    public static void getGoogleAdId(Context context, final OnDeviceIdsRead onDeviceIdsRead) {
        final String id;
        synchronized (Adjust.class) {
            if (googleAdId == null) {
                googleAdId = UUID.randomUUID().toString();
            }
            id = googleAdId;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onDeviceIdsRead.onGoogleAdIdRead(id);
            }
        });
    }

    static synchronized void setReferrer(String installReferrer) {
        referrer = installReferrer;
        Log.d(TAG, "Install referrer " + referrer);
    }
}
