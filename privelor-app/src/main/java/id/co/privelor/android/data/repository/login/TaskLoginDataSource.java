/*
 * Contract for logging in with Facebook, Google, Twitter or email credentials, where each call
 * reports its outcome later through a LoadDataCallback instead of returning a value.
 */
package id.co.privelor.android.data.repository.login;

import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;

public interface TaskLoginDataSource {

    void loginWithFacebook(String accessToken, String fbId, String fbName,
                           LoadDataCallback callback);

    void loginWithGoogleAccount(String accessToken, String googleEmail, String googleName,
                                LoadDataCallback callback);

    void loginWithTwitterAccount(String accessToken, String tokenSecret, String twitterEmail,
                                 String twitterName, LoadDataCallback callback);

    void loginWithEmail(String name, String email, String password, String deviceId,
                        LoadDataCallback callback);

    /**
     * Carries a login's outcome: onDataLoaded with the server response, or onError with the
     * failure.
     */
    interface LoadDataCallback {

        void onDataLoaded(AuthenticationResponse response);

        void onError(Exception exception);

    }

}
