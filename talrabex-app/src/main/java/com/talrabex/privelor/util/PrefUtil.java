/*
 * Reads and writes the app's settings and session state in a single private SharedPreferences
 * file, MyPrefsFile. Savers use apply, so the in-memory value updates at once while the disk write
 * happens in the background. Getters fall back to defaults when a key is absent: an empty string,
 * 0, false, or a feature-specific value. Login state is derived rather than stored: isLoggedIn
 * checks for a non-empty access token, and isGuest compares the registration provider.
 */
package com.talrabex.privelor.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrabex.privelor.gcm.GcmStorer;

public final class PrefUtil {

    /**
     * Every accessor goes through this file name, so all keys share one namespace and clearPrefs
     * wipes them together.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    public static void saveAccessToken (Context context, String accessToken) {
        getEditor(context).putString("access_token", accessToken).apply();
    }

    public static String getAccessToken (Context context) {
        // Returns an empty string when absent; isLoggedIn relies on this default.
        return getPrefs(context).getString("access_token", "");
    }

    public static void saveAccountName(Context context, String name) {
        getEditor(context).putString("myAccountName", name).apply();
    }

    public static String getAccountName(Context context) {
        return getPrefs(context).getString("myAccountName", "");
    }

    public static void saveUserEmail(Context context, String userEmail) {
        getEditor(context).putString("key_user_email", userEmail).apply();
    }

    public static String getUserEmail(Context context) {
        return getPrefs(context).getString("key_user_email", "");
    }

    /**
     * All three axis fields go through one editor and one apply, so they are committed together.
     */
    public static void saveLastAxis(Context context, long id, String type, String name) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString("last_axis_name", name);
        editor.putLong("last_axis_id", id);
        editor.putString("last_axis_type", type);
        editor.apply();
    }

    public static boolean isNightMode(Context context) {
        // Stored as an int: 1 means night mode, 0 means off, and any other value also reads as
        // off.
        return getPrefs(context).getInt("key_night_mode", 0) == 1;
    }

    public static void toggleNightMode(Context context) {
        // Reads the current state, then writes the opposite, so two calls return to the starting
        // mode.
        boolean nightMode = isNightMode(context);
        getEditor(context).putInt("key_night_mode", nightMode ? 0 : 1).apply();
    }

    public static boolean isGuest(Context context) {
        String provider = PrefUtil.getRegistrationProvider(context);
        // A missing provider reads as an empty string and so is not a guest. The comparison with
        // "guest" is case-sensitive.
        return provider.equals("guest");
    }

    public static String getTwitterAccessToken(Context context) {
        return getPrefs(context).getString("twitterAccessToken", "");
    }

    public static String getTwitterAccessTokenSecret(Context context) {
        return getPrefs(context).getString("twitterAccessTokenSecret", "");
    }

    public static String getGcmToken(Context context) {
        // The registration id is read through GcmStorer, backed by this same preferences file.
        GcmStorer storer = new GcmStorer(getPrefs(context));
        return storer.getRegistrationId();
    }

    public static void saveTwitterTokens(Context context, String token, String secret) {
        getEditor(context)
                .putString("twitterAccessToken", token)
                .putString("twitterAccessTokenSecret", secret)
                .apply();
    }

    public static void setPushNotification(Context context, boolean value) {
        getEditor(context).putBoolean("pushNotification", value).apply();
    }

    public static void setShowImages(Context context, boolean value) {
        getEditor(context).putBoolean("showImages", value).apply();
    }

    public static boolean isPushNotificationEnabled(Context context) {
        // Defaults to true, as does showImages: both stay enabled until a setter stores false.
        return getPrefs(context).getBoolean("pushNotification", true);
    }

    public static boolean isShowImages(Context context) {
        return getPrefs(context).getBoolean("showImages", true);
    }

    public static void saveRegistrationProvider(Context context, String value) {
        getEditor(context).putString("registration_provider", value).apply();
    }

    public static String getRegistrationProvider(Context context) {
        return getPrefs(context).getString("registration_provider", "");
    }

    public static boolean isLoggedIn(Context context) {
        // Only the access token decides login state; an empty token counts as logged out.
        return !PrefUtil.getAccessToken(context).isEmpty();
    }

    public static void markSignedUp(Context context) {
        getEditor(context).putBoolean("signed_up", true).apply();
    }

    public static void setMyPrivelorChanged(Context context, boolean changed) {
        getEditor(context).putBoolean("my_privelor_changed", changed).apply();
    }

    public static void setPendingSyncAxis(Context context, boolean b) {
        getEditor(context).putBoolean("pending_sync_axis", b).apply();
    }

    public static boolean isPendingSyncAxis(Context context) {
        return getPrefs(context).getBoolean("pending_sync_axis", false);
    }

    /**
     * Removes every key in MyPrefsFile. Afterwards every getter returns its default and isLoggedIn
     * becomes false.
     */
    public static void clearPrefs(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.clear().apply();
    }

    public static void saveCategoryType(Context context, String type) {
        getEditor(context).putString("category_type", type).apply();
    }

    public static void saveCategoryId(Context context, long id) {
        getEditor(context).putLong("category_id", id).apply();
    }

    public static void saveCategoryName(Context context, String name) {
        getEditor(context).putString("category_name", name).apply();
    }

    public static String getCategoryType(Context context) {
        return getPrefs(context).getString("category_type", "");
    }

    /**
     * Returns the value saved by saveCategoryId, or 0 when none was saved.
     */
    public static long getCategoryQuery(Context context) {
        return getPrefs(context).getLong("category_id", 0l);
    }

    public static String getCategoryName(Context context) {
        return getPrefs(context).getString("category_name", "");
    }

    public static void setAlreadyReviewed(Context context, boolean reviewPrompt) {
        getEditor(context).putBoolean("alreadyReviewed", reviewPrompt).apply();
    }

    public static boolean isAlreadyReviewed(Context context) {
        return getPrefs(context).getBoolean("alreadyReviewed", false);
    }

    public static void saveUserId(Context context, long id) {
        getEditor(context).putLong("user_id", id).apply();
    }

    public static long getUserId(Context context) {
        return getPrefs(context).getLong("user_id", 0l);
    }

    public static void incrementCoachMarkCount(Context context) {
        // Reads the stored count, adds one and writes it back, starting from 0 when nothing is
        // stored.
        int total = getCoachMarkCount(context) + 1;
        getEditor(context).putInt("coachMarkAlreadyShown", total).apply();
    }

    public static int getCoachMarkCount(Context context) {
        return getPrefs(context).getInt("coachMarkAlreadyShown", 0);
    }

    public static boolean isCoachMarkComplete(Context context) {
        // An equality check with 3, so this is true only at exactly that count.
        return getPrefs(context).getInt("coachMarkAlreadyShown", 0) == 3;
    }

    public static String getWidgetAxisType(Context context) {
        // Absent widget keys default to the top stories axis: type top_stories, id 0, name Top
        // Stories.
        return getPrefs(context).getString("widget_axis_type", "top_stories");
    }

    public static long getWidgetAxisId(Context context) {
        return getPrefs(context).getLong("widget_axis_id", 0l);
    }

    public static String getWidgetAxisName(Context context) {
        return getPrefs(context).getString("widget_axis_name", "Top Stories");
    }

    public static boolean isOnboardingDismissed(Context context) {
        // Defaults to true, so onboarding counts as dismissed until showOnboarding stores false.
        return getPrefs(context).getBoolean("dismiss_onboarding", true);
    }

    public static void dismissOnboarding(Context context) {
        getPrefs(context).edit().putBoolean("dismiss_onboarding", true).apply();
    }

    public static void showOnboarding(Context context) {
        getPrefs(context).edit().putBoolean("dismiss_onboarding", false).apply();
    }
}
