/*
 * Asks the activity to rebuild its options menu; the annotation only tells lint that the call
 * needs Honeycomb and adds no runtime version check.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class OptionsMenuHelper {
    public static void invalidateMenu(Activity activity) {
        activity.invalidateOptionsMenu();
    }
}
