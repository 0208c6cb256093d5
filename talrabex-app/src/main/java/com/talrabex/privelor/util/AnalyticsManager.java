/*
 * Sends analytics to two backends through static methods: Google Analytics for events and screen
 * views, and Mixpanel for tracked screens and user profiles. User identity is also handed to
 * Crashlytics. initializeAnalytics must run first. Until it does, canSend stays false and every
 * send method only logs a verbose note that the hit was dropped. The tracker, the Mixpanel
 * instance and the context live in static fields shared by all callers. Event data arrives as a
 * JSONObject keyed by CATEGORY, ACTION and LABEL, and user profiles use the NAME and EMAIL keys.
 */
package com.talrabex.privelor.util;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talrabex.privelor.PrivelorApplication;
import com.talrabex.privelor.R;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsManager {
    /**
     * Keys for the JSONObject payloads that callers build. Mixpanel treats $-prefixed keys such as
     * $name and $email as its own profile properties.
     */
    public static final String VERSION_CODE = "versionCode";
    public static final String VERSION_NAME = "versionName";
    public static final String NAME = "$name";
    public static final String EMAIL = "$email";

    public static final String FROM_PAGE = "fromPage";
    public static final String DEVICE_TYPE = "deviceType";

    public static final String ARTICLE_TITLE = "articleTitle";
    public static final String SOURCE_NAME = "sourceName";

    public static final String CATEGORY_TYPE = "categoryType";
    public static final String CATEGORY_NAME = "categoryName";
    public static final String CATEGORY = "category";
    public static final String ACTION = "action";
    public static final String LABEL = "label";

    public static final String IS_FAVORITE = "isFavorite";
    public static final String IS_FOLLOW = "isFollow";

    private static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
    private static final String TAG = "AnalyticsManager";
    private static MixpanelAPI mixpanel;
    private static Tracker tracker;
    /**
     * Set once by initializeAnalytics, so later calls skip rebuilding the Mixpanel instance and
     * tracker.
     */
    private static boolean initialize = false;
    /**
     * Replaced on every initializeAnalytics call, even after the first. canSend only checks it for
     * null.
     */
    private static Context context;


    /**
     * Synchronized so that concurrent first calls cannot both build trackers. The context is
     * stored on each call, but the Mixpanel instance and tracker are created only on the first.
     */
    public static synchronized  void initializeAnalytics(Context ctx) {
        context = ctx;

        if (!initialize) {

            mixpanel = MixpanelAPI.getInstance(ctx, MIXPANEL_TOKEN);

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(ctx);
            // Tracker settings come from the app_tracker XML resource.
            tracker = analytics.newTracker(R.xml.app_tracker);
            tracker.enableAdvertisingIdCollection(true);
            // Automatic activity tracking is off, so screen views are recorded only through
            // sendScreen.
            tracker.enableAutoActivityTracking(false);
            // Uncaught exceptions are reported to Google Analytics as well.
            tracker.enableExceptionReporting(true);

            initialize = true;
        }
    }

    /**
     * All three fields must be non-null. Any send before initializeAnalytics falls through to its
     * logging branch.
     */
    private static boolean canSend() {
        return (context != null && mixpanel != null && tracker != null);
    }

    /**
     * @param eventValues Event information.
     *              <ul>
     *              <li>{@link #CATEGORY}</li>
     *              <li>{@link #ACTION}</li>
     *              <li>{@link #LABEL}</li>
     *              </ul>
     */
    @Deprecated
    public static void sendEvent(String category, JSONObject eventValues){
        if(canSend()) {
            try {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(eventValues.getString(CATEGORY))
                        .setAction(eventValues.getString(ACTION))
                        .setLabel(eventValues.getString(LABEL))
                        .setValue(0L).build());
                LogUtils.logVerbose("Event recorded:");
                LogUtils.logVerbose("\tCategory: " + eventValues.getString(CATEGORY));
                LogUtils.logVerbose("\tAction: " + eventValues.getString(ACTION));
                LogUtils.logVerbose("\tLabel: " + eventValues.getString(LABEL));
                LogUtils.logVerbose("\tValue: 0");
            } catch (JSONException e) {
                LogUtils.logErrorException(TAG, "Invalid JSON", e);
            }

        }else {
            LogUtils.logVerbose("Analytics event ignored (tracker and mixpanel disabled or not ready).");
        }
    }

    /**
     * @param eventValues Event information.
     *              <ul>
     *              <li>{@link #CATEGORY}</li>
     *              <li>{@link #ACTION}</li>
     *              <li>{@link #LABEL}</li>
     *              </ul>
     */
    public static void sendEvent(JSONObject eventValues){
        if(canSend()) {
            try {
                // All three getString calls run while the hit is being built, before send. A
                // missing CATEGORY, ACTION or LABEL key therefore throws JSONException and nothing
                // is sent. The event value is always 0.
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(eventValues.getString(CATEGORY))
                        .setAction(eventValues.getString(ACTION))
                        .setLabel(eventValues.getString(LABEL))
                        .setValue(0L).build());
                LogUtils.logVerbose("Event recorded:");
                LogUtils.logVerbose("\tCategory: " + eventValues.getString(CATEGORY));
                LogUtils.logVerbose("\tAction: " + eventValues.getString(ACTION));
                LogUtils.logVerbose("\tLabel: " + eventValues.getString(LABEL));
                LogUtils.logVerbose("\tValue: 0");
            } catch (JSONException e) {
                LogUtils.logErrorException(TAG, "Invalid JSON", e);
            }

        }else {
            LogUtils.logVerbose("Analytics event ignored (tracker and mixpanel disabled or not ready).");
        }
    }

    public static void sendScreenToMixpanel(String screen, JSONObject props) {
        if (canSend()) {
            // The event name is "Viewed " plus the screen trimmed by trimArticleTitle. For
            // example, "Article Detail/42" is tracked as "Viewed Article Detail", so every article
            // screen groups under one name. props are passed as the event properties.
            mixpanel.track("Viewed " + StringUtils.trimArticleTitle(screen), props);
        } else {
            LogUtils.logVerbose("Screen View NOT recorded (tracker and mixpanel disabled or not ready).");
        }
    }

    @Deprecated
    public static void sendScreen(String screen, JSONObject props) {
        if (canSend()) {
            tracker.setScreenName(screen);
            tracker.send(new HitBuilders.AppViewBuilder().build());

            LogUtils.logVerbose("Screen View recorded: " + screen);
        } else {
            LogUtils.logVerbose("Screen View NOT recorded (tracker and mixpanel disabled or not ready).");
        }
    }

    public static void sendScreen(String screen) {
        if (canSend()) {
            // The screen name is set on the tracker itself, so it stays attached to later hits
            // from this tracker until it is changed.
            tracker.setScreenName(screen);
            tracker.send(new HitBuilders.AppViewBuilder().build());

            LogUtils.logVerbose("Screen View recorded: " + screen);
        } else {
            LogUtils.logVerbose("Screen View NOT recorded (tracker and mixpanel disabled or not ready).");
        }
    }

    /**
     * Identifies both the event stream and the people profile with the same identifier, then
     * writes the user JSON onto that profile.
     */
    public static void identifyUser(String identifier, JSONObject user) {
        if (canSend()) {
            mixpanel.identify(identifier);
            mixpanel.getPeople().identify(identifier);
            mixpanel.getPeople().set(user);

            // Crashlytics is updated only when the application reports it initialized. Name and
            // email are read in separate try blocks, so a missing NAME key still lets EMAIL
            // through.
            if (PrivelorApplication.crashlyticsInitialized) {
                LogUtils.logVerboseWithTag(TAG, "Update crash lytics identifier");

                Crashlytics.b(identifier);

                try {
                    Crashlytics.c(user.getString(NAME));
                } catch (JSONException e) {
                    LogUtils.logErrorException(TAG, "Invalid JSON name", e);
                }

                try {
                    Crashlytics.d(user.getString(EMAIL));
                } catch (JSONException e) {
                    LogUtils.logErrorException(TAG, "Invalid JSON email", e);
                }
            }
        } else {
            LogUtils.logVerbose("Identify User NOT recorded (mixpanel disabled or not ready).");
        }
    }

    public static void aliasUser(String alias, JSONObject user) {
        if (canSend()) {
            // Maps the alias onto the distinct id currently in use, then points the people profile
            // at the alias and sets the user properties.
            mixpanel.alias(alias, mixpanel.getDistinctId());
            mixpanel.getPeople().identify(alias);
            mixpanel.getPeople().set(user);
        } else {
            LogUtils.logVerbose("Alias User NOT recorded (mixpanel disabled or not ready).");
        }
    }
}
