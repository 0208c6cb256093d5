/*
 * Reads and writes the GCM registration id in the given SharedPreferences under a single key.
 */
package unnamed;

import android.content.SharedPreferences;

public final class RegistrationStorage {
  public static final String KEY_REGISTRATION_ID = "registration_id";
  private final SharedPreferences preferences;

  public RegistrationStorage(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public void saveRegistrationId(String registrationId) {
    // apply writes asynchronously, so a read right after sees the in-memory value before it
    // reaches disk.
    preferences.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
  }

  public String getRegistrationId() {
    // Returns "" when nothing was saved, the same empty value PushRegistrar uses for failure.
    return preferences.getString(KEY_REGISTRATION_ID, "");
  }
}
