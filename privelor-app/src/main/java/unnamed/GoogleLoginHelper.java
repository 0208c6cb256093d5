/*
 * Drives a Google sign-in or disconnect through GoogleLoginActivity, launching both with the same
 * request code. The host forwards onActivityResult. A matching code on RESULT_OK reads
 * extra_access_token, any other result gives null, and either goes to the listener. Because
 * disconnect shares the request code, its result also reaches onGoogleLoginComplete.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import id.co.privelor.android.thirdparty.GoogleLoginActivity;

public class GoogleLoginHelper {

    private final int requestCode;
    private final Activity activity;
    private GoogleLoginListener listener;

    public interface GoogleLoginListener {
        void onGoogleLoginComplete(String accessToken);
    }

    public GoogleLoginHelper(int requestCode, Activity activity, GoogleLoginListener listener) {
        this.requestCode = requestCode;
        this.activity = activity;
        this.listener = listener;
    }

    public void start() {
        activity.startActivityForResult(new Intent(activity, GoogleLoginActivity.class), requestCode);
    }

    /**
     * Returns whether the result belonged to this helper; other request codes are left for the
     * caller.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result;
        if (requestCode == this.requestCode) {
            handleResult(resultCode, data);
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    private void handleResult(int resultCode, Intent data) {
        boolean isSuccess = resultCode == Activity.RESULT_OK;
        if (isSuccess) {
            String token = data.getStringExtra("extra_access_token");
            listener.onGoogleLoginComplete(token);
        } else {
            listener.onGoogleLoginComplete(null);
        }
    }

    /**
     * Launches the same activity with extra_disconnect set to true; its result returns through
     * onActivityResult like a login.
     */
    public void disconnect() {
        Intent intent = new Intent(activity, GoogleLoginActivity.class);
        intent.putExtra("extra_disconnect", true);
        activity.startActivityForResult(intent, requestCode);
    }
}
