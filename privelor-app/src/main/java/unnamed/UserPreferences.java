/*
 * Read-only view of a separate preferences file named MyPrefsFile holding account data (user id,
 * name, email, access tokens, registration provider) and some display flags. No method here
 * writes, so values must be put into the file through getSharedPreferences or by other code. Its
 * night-mode, push and image keys are distinct from the AppSettings keys and live in a different
 * file, so the two classes do not see each other's values.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {

    public static final String SHARED_PREFERENCES_NAME = "MyPrefsFile";

    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_JOIN_DATE = "join_date";
    public static final String KEY_USER_NAME = "myAccountName";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_TWITTER_ACCESS_TOKEN = "twitterAccessToken";
    public static final String KEY_TWITTER_ACCESS_TOKEN_SECRET = "twitterAccessTokenSecret";
    public static final String KEY_REGISTRATION_PROVIDER = "registration_provider";

    public static final String KEY_NIGHT_MODE = "key_night_mode";
    public static final String KEY_PUSH_NOTIFICATION_ENABLED = "pushNotification";
    public static final String KEY_SHOW_IMAGES_ENABLED = "showImages";
    public static final String KEY_DISMISS_ONBOARDING = "dismiss_onboarding";
    public static final String KEY_REVIEW_APP = "alreadyReviewed";
    public static final String KEY_USER_EMAIL = "key_user_email";

    public static final boolean DEFAULT_PUSHNOTIF_VALUE = true;
    /**
     * Night mode is stored as an int here, unlike the boolean in AppSettings; getNightMode treats
     * only 1 as on.
     */
    public static final int DEFAULT_NIGHTMODE_VALUE = 0;
    public static final boolean DEFAULT_SHOW_ONBOARDING = true;
    public static final boolean DEFAULT_REVIEW_APPS = false;
    public static final boolean DEFAULT_SHOW_IMAGE = true;

    private SharedPreferences preferences;

    /**
     * Private-mode file bound once per instance; every getter reads from this same
     * SharedPreferences.
     */
    public UserPreferences(Application application) {
        this.preferences = application.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    /**
     * Logged in means a non-empty access token is stored; a missing key yields the empty default
     * and so false.
     */
    public boolean isLoggedIn() {
        return !getAccessToken().isEmpty();
    }

    public String getAccessToken() {
        return preferences.getString(KEY_ACCESS_TOKEN, "");
    }

    public boolean getNightMode()
    {
        // Any stored value other than 1, including the 0 default, reads as false.
        return getSharedPreferences().getInt(KEY_NIGHT_MODE,DEFAULT_NIGHTMODE_VALUE) == 1;
    }

    public String getTwitterAccessToken() {
        return getSharedPreferences().getString(KEY_TWITTER_ACCESS_TOKEN,"");
    }

    public String getTwitterAccessTokenSecret() {
        return getSharedPreferences().getString(KEY_TWITTER_ACCESS_TOKEN_SECRET,"");
    }

    /**
     * Returns 0 when no user id is stored, so 0 also signals "no user".
     */
    public long getUserId() {
        return getSharedPreferences().getLong(KEY_USER_ID, 0);
    }

    public long getUserJoinDate() {
        return getSharedPreferences().getLong(KEY_USER_JOIN_DATE, 0);
    }

    public String getUserName() {
        return getSharedPreferences().getString(KEY_USER_NAME, "");
    }

    public String getUserEmail() {
        return getSharedPreferences().getString(KEY_USER_EMAIL, "");
    }

    public boolean getPushnotifSetting()
    {
        return getSharedPreferences().getBoolean(KEY_PUSH_NOTIFICATION_ENABLED,DEFAULT_PUSHNOTIF_VALUE);
    }

    public boolean getShowImageSetting()
    {
        return getSharedPreferences().getBoolean(KEY_SHOW_IMAGES_ENABLED,DEFAULT_SHOW_IMAGE);
    }

    /**
     * Inverts the stored flag: with nothing stored the default true gives false, and only a stored
     * false gives true.
     */
    public boolean getDismissOnboardingState()
    {
        return !getSharedPreferences().getBoolean(KEY_DISMISS_ONBOARDING,DEFAULT_SHOW_ONBOARDING);
    }

    public boolean getReviewdApps()
    {
        return getSharedPreferences().getBoolean(KEY_REVIEW_APP,DEFAULT_REVIEW_APPS);
    }

    public String getRegistrationProvider() {
        return getSharedPreferences().getString(KEY_REGISTRATION_PROVIDER,"");
    }
}
