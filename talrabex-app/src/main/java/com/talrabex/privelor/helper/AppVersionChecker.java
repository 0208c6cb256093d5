package com.talrabex.privelor.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrabex.privelor.util.LogUtils;

/**
 * <p>This class checks whether the app was updated by comparing the stored version info with the
 * current build's info, then stores the current build's info.</p>
 */
public class AppVersionChecker {
    private static AppVersionChecker instance;

    private final SharedPreferences prefs;
    private boolean wasUpdated;

    /**
     * Lazily created and not synchronized, so it should only be called from one thread.
     */
    public static AppVersionChecker getInstance(Context context) {
        if (instance == null)
            instance = new AppVersionChecker(context);

        return instance;
    }

    /**
     * The comparison runs once per process, in the constructor, before the stored values are
     * overwritten, so wasUpdated reflects only the first call after launch.
     */
    private AppVersionChecker(Context context) {
        prefs = context.getSharedPreferences("app_version", Context.MODE_PRIVATE);

        final String buildTime = prefs.getString("pref_key_app_build_time", "");
        final String gitSha = prefs.getString("pref_key_app_git_sha", "");
        final String versionName = prefs.getString("pref_key_app_version_name", "");
        final int versionCode = prefs.getInt("pref_key_app_version_code", -1);

        // Any field differing counts as updated, including a first install, where the defaults ""
        // and -1 never match.
        wasUpdated = !buildTime.equals("2015-11-30T03:12Z") ||
                !gitSha.equals("3c6b47b") ||
                !versionName.equals("1.9.8.1") ||
                versionCode != 70001;

        if(wasUpdated) {
            LogUtils.logVerboseWithTag("AppVersionChecker", "App was updated");
        } else {
            LogUtils.logVerboseWithTag("AppVersionChecker", "App wasn't updated");
        }

        saveVersionInfo();
    }

    public boolean wasUpdated() {
        return wasUpdated;
    }

    /**
     * Stores the current build's info so the check above compares against it on the next
     * launch.
     */
    private void saveVersionInfo() {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pref_key_app_build_time", "2015-11-30T03:12Z");
        editor.putString("pref_key_app_git_sha", "3c6b47b");
        editor.putString("pref_key_app_version_name", "1.9.8.1");
        editor.putInt("pref_key_app_version_code", 70001);
        editor.apply();
    }
}
