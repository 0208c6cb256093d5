/*
 * Typed getters and setters over one private SharedPreferences file named settings, covering
 * display options, coachmark and dialog flags, timestamps, a cached IP, and Gson-serialised JSON
 * blobs for axes and visited ads. Every setter writes through edit().apply(), which updates the
 * in-memory values at once and persists them in the background. A reader that runs after a setter
 * therefore sees the new value even before it reaches disk. The raw preferences are exposed
 * through getSharedPreferences, so other code can read or write keys that no method here writes.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.response.AdsEntity;
import id.co.privelor.android.data.kurioapi.model.response.AdsResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoAxisResponse;

import java.util.ArrayList;

/**
 * Interface to application settings.
 */
public class AppSettings {
    public static final String SHARED_PREFERENCES_NAME = "settings";

    public static final String RATE_REVIEW = "rate_review";

    public static final String KEY_LAST_RATE_VIEW = "last_rate_view";

    public static final String KEY_NIGHT_MODE = "night_mode";

    public static final String KEY_FONT_SIZE = "font_size";

    public static final String KEY_SHOW_IMAGE = "show_image";

    public static final String KEY_PUSH_NOTIFICATION = "push_notification";

    /**
     * Only getDeviceId reads this key and no method in this class writes it, so the value has to
     * come through the raw SharedPreferences returned by getSharedPreferences.
     */
    private static final String KEY_PUSH_NOTIFICATION_TOKEN = "registration_id";

    public static final String KEY_TWITTER_TOKEN = "twitter_token";

    public static final String KEY_LAST_NOTIFICATION_ID = "last_notification_id";

    public static final String KEY_USER_AXIS = "user_axis";

    public static final String KEY_USER_AXIS_SYNC = "user_axis_sync";

    public static final String KEY_LAST_UPDATE_LOCATION = "last_update_location";

    public static final String KEY_SHOW_ONBOARDING = "key_new_user";

    public static final String KEY_LATEST_VERSION = "key_latest_version";

    public static final String KEY_VISITED_ADS = "visited_ads";

    public static final String KEY_IP_ADDRESS = "ip_address";

    public static final String KEY_DISPLAYED_VIDEO_COACHMARK = "displayed_video_coachmark";

    public static final String KEY_USER_VIDEO_AXIS = "user_video_axis";

    public static final String KEY_USER_VIDEO_AXIS_SYNC = "user_video_axis_sync";

    public static final String KEY_FIRST_CLICK_DETAIL = "first_click_detail";
    public static final String KEY_DISPLAYED_COACHMARK = "displayed_coachmark";

    public static final String KEY_SHOW_LOCATION_REQUEST_DIALOG = "key_show_location_request_dialog";
    public static final String KEY_LOCATION_REQUEST_PERMISSION_DENIED = "key_location_request_permission_denied";

    public static final boolean NIGHT_MODE_DEFAULT = false;
    public static final boolean SHOW_IMAGE_DEFAULT = true;
    public static final boolean PUSH_NOTIFICATION_DEFAULT = true;
    /**
     * The stored font size is a style resource id taken from FontSize.getValue, not an ordinal or
     * a key string, so getFontSize returns the MEDIUM style id when nothing is stored.
     */
    public static final int FONT_SIZE_DEFAULT = FontSize.MEDIUM.getValue();
    public static final boolean USER_AXIS_SYNC_DEFAULT = false;
    public static final boolean DEFAULT_SHOW_ONBOARDING = true;

    /**
     * Bound once in the constructor to the settings file in private mode, and shared by every
     * accessor.
     */
    private SharedPreferences preferences;

    public AppSettings(Application application) {
        this.preferences = application.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isNightMode() {
        return preferences.getBoolean(KEY_NIGHT_MODE, NIGHT_MODE_DEFAULT);
    }

    public void setNightMode(boolean enableNightMode) {
        preferences.edit().putBoolean(KEY_NIGHT_MODE, enableNightMode).apply();
    }

    public boolean isShowImage() {
        return preferences.getBoolean(KEY_SHOW_IMAGE, SHOW_IMAGE_DEFAULT);
    }

    public void setDisplayedCoachmark(boolean displayedCoachmark) {
        preferences.edit().putBoolean(KEY_DISPLAYED_COACHMARK, displayedCoachmark).apply();
    }

    public void setDisplayedVideoCoachmark(boolean displayedCoachmark) {
        preferences.edit().putBoolean(KEY_DISPLAYED_VIDEO_COACHMARK, displayedCoachmark).apply();
    }

    public boolean getDisplayedCoachmark() {
        return preferences.getBoolean(KEY_DISPLAYED_COACHMARK, false);
    }

    public boolean getDisplayedVideoCoachmark() {
        return preferences.getBoolean(KEY_DISPLAYED_VIDEO_COACHMARK, false);
    }

    public void setFirstClickDetail(boolean displayedCoachmark) {
        preferences.edit().putBoolean(KEY_FIRST_CLICK_DETAIL, displayedCoachmark).apply();
    }

    public boolean getFirstClickDetail() {
        return preferences.getBoolean(KEY_FIRST_CLICK_DETAIL, false);
    }

    public void setUserAxis(AxisResponse response) {
        preferences.edit().putString(KEY_USER_AXIS, PrivelorApiConfig.GSON.toJson(response)).apply();
    }

    /**
     * With nothing stored, the empty default deserialises to null through Gson, so callers must
     * handle a null AxisResponse.
     */
    public AxisResponse getUserAxis() {
        String axis = preferences.getString(KEY_USER_AXIS, "");
        return PrivelorApiConfig.GSON.fromJson(axis, AxisResponse.class);
    }

    public void setUserAxisSync(boolean enabled) {
        preferences.edit().putBoolean(KEY_USER_AXIS_SYNC, enabled).apply();
    }

    public boolean isUserAxisSync() {
        return preferences.getBoolean(KEY_USER_AXIS_SYNC, USER_AXIS_SYNC_DEFAULT);
    }

    public void setShowImage(boolean enabled) {
        preferences.edit().putBoolean(KEY_SHOW_IMAGE, enabled).apply();
    }

    public void enabledPushNotification(boolean enabled) {
        preferences.edit().putBoolean(KEY_PUSH_NOTIFICATION, enabled).apply();
    }

    public boolean isPushNotificationEnabled() {
        return preferences.getBoolean(KEY_PUSH_NOTIFICATION,
                PUSH_NOTIFICATION_DEFAULT);
    }

    public void setFontSize(int fontSize) {
        preferences.edit().putInt(KEY_FONT_SIZE, fontSize).apply();
    }

    public int getFontSize() {
        return preferences.getInt(KEY_FONT_SIZE, FONT_SIZE_DEFAULT);
    }

    /**
     * Stores epoch-style milliseconds as passed; the getter returns 0 until a value is saved.
     */
    public void setLastRateAdsShowTime(long dateTimeMillis) {
        preferences.edit().putLong(KEY_LAST_RATE_VIEW, dateTimeMillis).apply();
    }

    public long getLastRateAdsShowTime() {
        return preferences.getLong(KEY_LAST_RATE_VIEW, 0);
    }

    public String getDeviceId() {
        return preferences.getString(KEY_PUSH_NOTIFICATION_TOKEN, "");
    }

    public void setLastUpdateLocation(long time) {
        preferences.edit().putLong(KEY_LAST_UPDATE_LOCATION, time).apply();
    }

    public long getLastUpdateLocation() {
        return preferences.getLong(KEY_LAST_UPDATE_LOCATION, 0);
    }

    /**
     * Android's preferences hold change listeners only weakly, so the caller must keep its own
     * strong reference or callbacks can stop arriving.
     */
    public void registerListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    /**
     * Removes every key in the file, including the push registration id and the cached axis JSON,
     * not just the values this class sets.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }

    public void setAlreadyGiveReview(boolean alreadyGiveReview) {
        getSharedPreferences().edit().putBoolean(RATE_REVIEW, alreadyGiveReview).apply();
    }

    public boolean getAlreadyGiveReview() {
        return getSharedPreferences().getBoolean(RATE_REVIEW, false);
    }

    /**
     * Returns null when no list has been saved yet, because Gson yields null for null input.
     */
    public AdsResponse getListVisitedAds() {
        String listVisitedAds = getSharedPreferences().getString(KEY_VISITED_ADS, null);
        return PrivelorApiConfig.GSON.fromJson(listVisitedAds, AdsResponse.class);
    }

    /**
     * Read-modify-write of the whole JSON list: the list is loaded, or created empty on first use,
     * the ad is appended and the list is saved back. Nothing checks for duplicates, so repeated
     * calls store the same ad again. haveVisitedAds compares names, so duplicates do not change
     * its answer.
     */
    public void setVisitedAds(AdsEntity ads) {
        AdsResponse listVisitedAdsResponse = getListVisitedAds();
        if (listVisitedAdsResponse == null) {
            listVisitedAdsResponse = AdsResponse.create(new ArrayList<>());
        }
        listVisitedAdsResponse.data().add(ads);
        getSharedPreferences().edit()
                .putString(KEY_VISITED_ADS, PrivelorApiConfig.GSON.toJson(listVisitedAdsResponse))
                .apply();
    }

    /**
     * Linear scan by name over the stored list. The list is parsed once for the null check and
     * again for the loop. Each stored entity must have a non-null name, or equals throws.
     */
    public boolean haveVisitedAds(AdsEntity ads) {
        if (getListVisitedAds() != null) {
            for (AdsEntity entity : getListVisitedAds().data()) {
                if (entity.name().equals(ads.name())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true until false has been stored under the key_new_user key via
     * onboadingDialogAlreadyShow.
     */
    public boolean isOnboardingDialogHaveShow() {
        return getSharedPreferences().getBoolean(KEY_SHOW_ONBOARDING, DEFAULT_SHOW_ONBOARDING);
    }

    public void onboadingDialogAlreadyShow(boolean showDialog) {
        getSharedPreferences().edit().putBoolean(KEY_SHOW_ONBOARDING, showDialog).apply();
    }

    public void skipAppsVersionUpdateNotice(String name) {
        getSharedPreferences().edit().putString(KEY_LATEST_VERSION, name).apply();
    }

    /**
     * True only when name equals the last string passed to skipAppsVersionUpdateNotice. A null
     * name always gives false, because equals(null) is false.
     */
    public boolean alreadyGetAppsUpdateNotice(String name) {
        return getSharedPreferences().getString(KEY_LATEST_VERSION, "").equals(name);
    }

    /**
     * Returns null, not an empty string, when no address is cached or after clearCacheIpAddress.
     */
    public String getCacheIpAddess() {
        return getSharedPreferences().getString(KEY_IP_ADDRESS, null);
    }

    public void cacheIpAddress(String ipAddess) {
        getSharedPreferences().edit().putString(KEY_IP_ADDRESS, ipAddess).apply();
    }

    public void clearCacheIpAddress() {
        getSharedPreferences().edit().remove(KEY_IP_ADDRESS).apply();
    }

    public void setUserVideoAxis(VideoAxisResponse response) {
        String axis = PrivelorApiConfig.GSON.toJson(response);
        preferences.edit().putString(KEY_USER_VIDEO_AXIS, axis).apply();
    }

    /**
     * Like getUserAxis, an absent value parses to null.
     */
    public VideoAxisResponse getUserVideoAxis() {
        String axis = preferences.getString(KEY_USER_VIDEO_AXIS, "");
        return PrivelorApiConfig.GSON.fromJson(axis, VideoAxisResponse.class);
    }

    /**
     * Returns a 1-based position, or 0 when no axes are stored or none matches. For stored axes
     * News and Sports, "sports" matches case-insensitively at index 1 and gives 2. getUserAxis
     * re-parses the JSON on every loop check and access, so each iteration deserialises the stored
     * string again.
     */
    public int getAxisPosition(String axisName) {
        if (getUserAxis() != null) {
            for (int i = 0; i < getUserAxis().data.size(); i++) {
                if (getUserAxis().data.get(i).getAxisName().equalsIgnoreCase(axisName))
                    return i + 1;
            }
        }
        return 0;
    }

    public boolean isLocationDialogHaveShow() {
        return preferences.getBoolean(KEY_SHOW_LOCATION_REQUEST_DIALOG, false);
    }

    public void setLocationDialogHaveShow(boolean showDialog) {
        preferences.edit().putBoolean(KEY_SHOW_LOCATION_REQUEST_DIALOG, showDialog).apply();
    }

    /**
     * Only ever sets the flag to true; nothing here resets it apart from clear().
     */
    public void locationRequestDenied() {
        preferences.edit().putBoolean(KEY_LOCATION_REQUEST_PERMISSION_DENIED, true).apply();
    }

    public boolean isLocationRequestDenied() {
        return preferences.getBoolean(KEY_LOCATION_REQUEST_PERMISSION_DENIED, false);
    }
}
