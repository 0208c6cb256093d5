/*
 * Persists the GCM registration id under one preferences key; getRegistrationId returns an empty
 * string when none is saved, which GcmRegisterer treats as unregistered.
 */
package com.talrabex.privelor.gcm;

import android.content.SharedPreferences;

public final class GcmStorer {
    private final SharedPreferences prefs;

    public GcmStorer(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void saveRegistrationId(String registrationId) {
        prefs.edit().putString("registration_id", registrationId).apply();
    }

    public String getRegistrationId() {
        return prefs.getString("registration_id", "");
    }
}
