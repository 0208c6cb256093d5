/*
 * Performs each login by building the matching request body from the given credentials, sending it
 * through AuthenticationService and reporting to a LoadDataCallback. Every call subscribes at
 * once, runs the request on the io scheduler and calls back on the Android main thread. On success
 * the response goes to onDataLoaded. On failure the Throwable is cast to RetrofitException and
 * handed to onError. No Subscription is kept, so a login in flight cannot be cancelled from this
 * class.
 */
package id.co.privelor.android.data.repository.login;

import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.request.AuthenticateWithFacebookBody;
import id.co.privelor.android.data.kurioapi.model.request.AuthenticateWithGoogleBody;
import id.co.privelor.android.data.kurioapi.model.request.AuthenticateWithTwitterBody;
import id.co.privelor.android.data.kurioapi.model.request.LogInEmailRequest;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.kurioapi.service.AuthenticationService;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RemoteLoginRepository implements TaskLoginDataSource {

    private AuthenticationService authenticationService;

    public RemoteLoginRepository(AuthenticationService authenticationService) {
        this.authenticationService = authenticationService;
    }

    @Override
    public void loginWithFacebook(String accessToken, String fbId, String fbName,
                                  final LoadDataCallback callback) {
        // The body constructor takes name, then token, then id, which is not the order of this
        // method's parameters.
        AuthenticateWithFacebookBody body = new AuthenticateWithFacebookBody(fbName, accessToken, fbId);
        authenticationService.authenticateWithFacebook(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object t) {
                        handleResponse((AuthenticationResponse) t);
                    }

                    public void handleResponse(AuthenticationResponse response) {
                        callback.onDataLoaded(response);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object t) {
                        handleError((Throwable) t);
                    }

                    public void handleError(Throwable throwable) {
                        // onError is given the failure as a RetrofitException; the cast relies on
                        // the service reporting its errors in that type.
                        RetrofitException ex = (RetrofitException) throwable;
                        callback.onError(ex);
                    }
                });
    }

    @Override
    public void loginWithGoogleAccount(String accessToken, String googleEmail, String googleName,
                                       final LoadDataCallback callback) {
        // Body arguments go in as name, token, then email.
        AuthenticateWithGoogleBody body = new AuthenticateWithGoogleBody(googleName, accessToken, googleEmail);
        authenticationService.authenticateWithGoogle(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object t) {
                        handleResponse((AuthenticationResponse) t);
                    }

                    public void handleResponse(AuthenticationResponse response) {
                        callback.onDataLoaded(response);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object t) {
                        handleError((Throwable) t);
                    }

                    public void handleError(Throwable throwable) {
                        // Same error path as the Facebook login: cast to RetrofitException, then
                        // passed to onError on the main thread.
                        RetrofitException ex = (RetrofitException) throwable;
                        callback.onError(ex);
                    }
                });
    }

    @Override
    public void loginWithTwitterAccount(String accessToken, String tokenSecret, String twitterEmail,
                                        String twitterName, final LoadDataCallback callback) {
        // Body arguments go in as email, name, then token and secret.
        AuthenticateWithTwitterBody body = new AuthenticateWithTwitterBody(twitterEmail, twitterName,
                accessToken, tokenSecret);
        authenticationService.authenticateWithTwitter(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object t) {
                        handleResponse((AuthenticationResponse) t);
                    }

                    public void handleResponse(AuthenticationResponse response) {
                        callback.onDataLoaded(response);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object t) {
                        handleError((Throwable) t);
                    }

                    public void handleError(Throwable throwable) {
                        RetrofitException ex = (RetrofitException) throwable;
                        callback.onError(ex);
                    }
                });
    }

    @Override
    public void loginWithEmail(String email, String password, String name, String deviceId,
                               final LoadDataCallback callback) {
        // LogInEmailRequest takes name and deviceId before email and password.
        LogInEmailRequest request = new LogInEmailRequest(name, deviceId, email, password);
        authenticationService.logInEmail(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object t) {
                        handleResponse((AuthenticationResponse) t);
                    }

                    public void handleResponse(AuthenticationResponse response) {
                        callback.onDataLoaded(response);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object t) {
                        handleError((Throwable) t);
                    }

                    public void handleError(Throwable throwable) {
                        // Same error path as the other logins; onError runs on the main thread
                        // because of observeOn.
                        RetrofitException ex = (RetrofitException) throwable;
                        callback.onError(ex);
                    }
                });
    }

}
