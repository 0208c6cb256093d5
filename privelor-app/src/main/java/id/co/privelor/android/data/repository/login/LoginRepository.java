/*
 * Forwards each login request to the wrapped TaskLoginDataSource and hands its result or error
 * back to the caller's callback unchanged. Each method wraps the caller's callback in a new one
 * that only relays onDataLoaded and onError. As a result, the caller is called back on whatever
 * thread the data source uses, and nothing is cached or transformed.
 */
package id.co.privelor.android.data.repository.login;

import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;

public class LoginRepository implements TaskLoginDataSource {

    /**
     * Must be non-null; every login method calls it with no check.
     */
    private TaskLoginDataSource dataSource;

    public LoginRepository(TaskLoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void loginWithFacebook(String accessToken, String fbId, String fbName,
                                  final LoadDataCallback callback) {
        // callback is final because the anonymous relay captures it; it must be non-null, since
        // the relay calls it with no check when the outcome arrives.
        dataSource.loginWithFacebook(accessToken, fbId, fbName, new LoadDataCallback() {
            @Override
            public void onDataLoaded(AuthenticationResponse response) {
                callback.onDataLoaded(response);
            }

            @Override
            public void onError(Exception exception) {
                callback.onError(exception);
            }
        });
    }

    @Override
    public void loginWithGoogleAccount(String accessToken, String googleEmail, String googleName,
                                       final LoadDataCallback callback) {
        dataSource.loginWithGoogleAccount(accessToken, googleEmail, googleName, new LoadDataCallback() {
            @Override
            public void onDataLoaded(AuthenticationResponse response) {
                callback.onDataLoaded(response);
            }

            @Override
            public void onError(Exception exception) {
                callback.onError(exception);
            }
        });
    }

    @Override
    public void loginWithTwitterAccount(String accessToken, String tokenSecret, String twitterEmail,
                                        String twitterName, final LoadDataCallback callback) {
        dataSource.loginWithTwitterAccount(accessToken, tokenSecret, twitterEmail, twitterName,
                new LoadDataCallback() {
                    @Override
                    public void onDataLoaded(AuthenticationResponse response) {
                        callback.onDataLoaded(response);
                    }

                    @Override
                    public void onError(Exception exception) {
                        callback.onError(exception);
                    }
                });
    }

    @Override
    public void loginWithEmail(String name, String email, String password, String deviceId,
                               final LoadDataCallback callback) {
        dataSource.loginWithEmail(name, email, password, deviceId, new LoadDataCallback() {
            @Override
            public void onDataLoaded(AuthenticationResponse response) {
                callback.onDataLoaded(response);
            }

            @Override
            public void onError(Exception exception) {
                callback.onError(exception);
            }
        });
    }

}
