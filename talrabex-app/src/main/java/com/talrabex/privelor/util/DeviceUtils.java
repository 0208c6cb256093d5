package com.talrabex.privelor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Identifies this device to the server: in device registration, promo codes (device id) and in
 * sign-ups (device token, sent as "uuid").
 */
public final class DeviceUtils {
    /**
     * Kept apart from the app preferences, which sign-out clears, so the device keeps its id.
     */
    private static final String PREFS_NAME = "device_identity";
    private static final String KEY_DEVICE_ID = "device_id";

    private DeviceUtils() {
    }

    /**
     * The system's ANDROID_ID; where the system has none, a random id made once and kept.
     */
    public static synchronized String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_DEVICE_ID, "");
        if (stored.isEmpty()) {
            stored = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, stored).apply();
        }
        return stored;
    }

    /**
     * A UUID derived from the device id, so it stays the same for this device.
     */
    public static String getDeviceToken(Context context) {
        return UUID.nameUUIDFromBytes(getDeviceId(context).getBytes()).toString();
    }
}
