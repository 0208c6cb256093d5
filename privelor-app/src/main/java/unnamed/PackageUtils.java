package unnamed;

import android.content.pm.PackageManager;

/**
 * Package checks.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    /**
     * True when the app with this package name is installed.
     */
    public static boolean appInstalledOrNot(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
