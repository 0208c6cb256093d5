/*
 * Runs a Facebook login through FacebookLogInActivity and reports the outcome to a listener. start
 * launches that activity with the stored request code. The host activity must forward its
 * onActivityResult here. That method claims only results with that code and passes the access
 * token to the listener, or null on any non-OK result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;

import id.co.privelor.android.thirdparty.FacebookLogInActivity;

public final class FacebookLoginHelper {

    private final int requestCode;
    private final Activity activity;
    private final FacebookLoginListener listener;

    public FacebookLoginHelper(int requestCode, Activity activity, FacebookLoginListener listener) {
        this.requestCode = requestCode;
        this.activity = activity;
        this.listener = listener;
    }

    public void start() {
        activity.startActivityForResult(new Intent(activity, FacebookLogInActivity.class), requestCode);
    }

    /**
     * Returns true when the result was consumed, so the host can skip its own handling.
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
            // Relies on the launched activity returning data that holds an access_token extra on
            // RESULT_OK.
            listener.onFacebookLoginComplete((AccessToken) data.getParcelableExtra("access_token"));
        } else {
            listener.onFacebookLoginComplete(null);
        }
    }

    public interface FacebookLoginListener {
        void onFacebookLoginComplete(AccessToken accessToken);
    }
}
