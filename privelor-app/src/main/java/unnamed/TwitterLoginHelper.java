/*
 * Wraps the Twitter SDK's TwitterAuthClient to sign in and hand the session's token and secret, or
 * a failure message, to a listener. start begins authorization from an activity. The host must
 * forward onActivityResult so the SDK can finish the flow and invoke the callback. Unlike the
 * Facebook and Google helpers, it filters no request codes itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

public class TwitterLoginHelper {
    private TwitterAuthClient authClient;
    private TwitterLoginListener listener;

    public interface TwitterLoginListener {
        void onTwitterLoginComplete(String token, String secret);

        void onFail(String message);
    }

    public TwitterLoginHelper(TwitterLoginListener listener) {
        authClient = new TwitterAuthClient();
        this.listener = listener;
    }

    public void start(Activity activity) {
        authClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(final Result<TwitterSession> result) {
                // Only the OAuth token and secret leave the session. With a null listener the
                // outcome is dropped silently.
                TwitterSession session = result.data;
                TwitterAuthToken authToken = session.getAuthToken();
                String token = authToken.token;
                String secret = authToken.secret;

                if (listener != null) {
                    listener.onTwitterLoginComplete(token, secret);
                }
            }

            @Override
            public void failure(final TwitterException error) {
                if (listener != null) {
                    listener.onFail(error.getMessage());
                }
            }
        });
    }

    /**
     * Every result is forwarded to the auth client, whatever its request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        authClient.onActivityResult(requestCode, resultCode, data);
    }
}
