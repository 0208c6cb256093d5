/*
 * Registers the device for push messages on behalf of an activity: the constructor injects
 * AppSettings, and registerGCM passes its preferences and the callback to a new PushRegistrar.
 */
package unnamed;

import android.app.Activity;

public class ActivityGcmHelper {
    private Activity activity;

    AppSettings settings;

    public ActivityGcmHelper(Activity activity) {
        this.activity = activity;
        AppComponent.obtain(activity).inject(this);
    }

    public void registerGCM(PushRegistrar.Callback callback) {
        new PushRegistrar(activity, settings.getSharedPreferences(), callback).register();
    }
}
