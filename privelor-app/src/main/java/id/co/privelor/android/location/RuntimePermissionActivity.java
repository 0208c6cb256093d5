package id.co.privelor.android.location;

import android.content.pm.PackageManager;

import id.co.privelor.android.ui.BaseAxisActivity;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Abstract class that contains runtime permission handler.
 */
public abstract class RuntimePermissionActivity extends BaseAxisActivity {
    public static final int REQUEST_LOCATION_PERMISSION = 2;

    /**
     * The method to be called if you want to request for permissions.
     *
     * @param permissions The array of permissions you want to request.
     * @param requestId   The request ID.
     */
    public void requestAppPermissions(String[] permissions, int requestId) {
        boolean shouldShowRationale = false;
        int totalPermissionStatus = 0;
        // Granted is 0 and denied is -1, so the sum stays 0 only when every permission is granted.
        // Two denials give -2.
        for (String permission : permissions) {
            totalPermissionStatus += ContextCompat.checkSelfPermission(this, permission);
            // The rationale flag is collected here but never acted on in this method.
            shouldShowRationale = shouldShowRationale
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }

        // A non-zero sum means at least one permission is not granted yet.
        if (totalPermissionStatus != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, requestId);
        } else {
            onPermissionsGranted(requestId);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int totalPermissionStatus = 0;
        for (int grantResult : grantResults) {
            totalPermissionStatus += grantResult;
        }
        // An empty result, which happens when the request is cancelled, counts as denied even
        // though its sum is 0.
        if (grantResults.length > 0
                && totalPermissionStatus == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(requestCode);
        } else {
            onPermissionDenied();
        }

    }

    /**
     * This will called if permission has been granted.
     *
     * @param requestCode The request ID.
     */
    public abstract void onPermissionsGranted(int requestCode);

    /**
     * This will called if permission has been denied.
     */
    public abstract void onPermissionDenied();
}
