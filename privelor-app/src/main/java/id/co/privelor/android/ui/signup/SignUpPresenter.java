/*
 * Drives the sign-up screen: each public method shows loading on the attached SignUpView, sends
 * one request as an RxJava observable, and reports the outcome through view callbacks. The request
 * is subscribed on the IO scheduler and its results are delivered on the Android main thread.
 * initView must be called before any request method, because all four call view.showLoading()
 * first and their callbacks read the same field later. Every failure reaches the view as a
 * RetrofitException; any other throwable is wrapped with Kind.UNEXPECTED, so the view only handles
 * one error type. The three social sign-ins share identical success and error handling, while the
 * axis sync hides loading on both outcomes and reports through onSyncAxisDone.
 */
package id.co.privelor.android.ui.signup;

import android.content.Context;

import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.request.AuthenticateWithFacebookBody;
import id.co.privelor.android.data.kurioapi.model.request.AuthenticateWithGoogleBody;
import id.co.privelor.android.data.kurioapi.model.request.AuthenticateWithTwitterBody;
import id.co.privelor.android.data.kurioapi.model.request.AxisRequest;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;
import id.co.privelor.android.data.kurioapi.service.AuthenticationService;
import id.co.privelor.android.data.kurioapi.service.AxisService;

import rx.schedulers.Schedulers;

import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.AndroidUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SignUpPresenter {

  /**
   * Callback target, null until initView. The subscriber classes read this field when a result
   * arrives, not when the request starts, so replacing it mid-request sends the result to the new
   * view.
   */
  private SignUpView view;
  private AuthenticationService authenticationService;
  /**
   * Session store that supplies the saved axis data for syncAxis and the device id sent in each
   * authentication body.
   */
  private AppSettings userSession;

  public SignUpPresenter(AuthenticationService authenticationService, AxisService axisService,
      AppSettings userSession) {
    this.authenticationService = authenticationService;
    this.userSession = userSession;
  }

  public void initView(SignUpView view) {
    this.view = view;
  }

  /**
   * Reads the axis data saved in the session, wraps its data field in an AxisRequest and posts it.
   * The service is obtained from the application component resolved from the given context, not
   * from a field. getUserAxis must return a non-null response, since its data field is read
   * directly.
   */
  public void syncAxis(Context context) {
    view.showLoading();
    AxisResponse axisResponse = userSession.getUserAxis();
    AxisRequest axisRequest = new AxisRequest(axisResponse.data);
    AppComponent.obtain(context)
        .getAxisService()
        .syncAxis(axisRequest)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Action1() {
          // The raw Action1 hands over an Object, so it is cast to AxisResponse before the typed
          // handler runs.
          @Override public void call(Object response) {
            handleSyncSuccess((AxisResponse) response);
          }

          public void handleSyncSuccess(AxisResponse response) {
            view.hideLoading();
            // The error argument is null on success, so the view tells the two outcomes apart by
            // which argument is set.
            view.onSyncAxisDone(response, null);
          }
        }, new Action1() {
          @Override public void call(Object throwable) {
            handleSyncError((Throwable) throwable);
          }

          public void handleSyncError(Throwable throwable) {
            view.hideLoading();
            // A RetrofitException is passed through unchanged. Anything else is wrapped with its
            // message, Kind.UNEXPECTED and the original throwable as cause, so onSyncAxisDone
            // always receives that one type.
            if (throwable instanceof RetrofitException) {
              RetrofitException exception = (RetrofitException) throwable;
              view.onSyncAxisDone(null, exception);
            } else {
              view.onSyncAxisDone(null,
                  new RetrofitException(throwable.getMessage(), null, null,
                      RetrofitException.Kind.UNEXPECTED, throwable, null));
            }
          }
        });
  }

  /**
   * Sends the access token together with the stored device id and a device UUID read from the
   * context. The Google body below is built from the same three values in the same order.
   */
  public void authWithFacebook(Context context, String accesToken) {
    view.showLoading();
    String deviceId = userSession.getDeviceId();
    String deviceUuid = AndroidUtils.getDeviceUuid(context);
    AuthenticateWithFacebookBody facebookBody =
        new AuthenticateWithFacebookBody(accesToken, deviceId, deviceUuid);
    authenticationService.authenticateWithFacebook(facebookBody)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Action1() {
          @Override public void call(Object response) {
            handleAuthSuccess((AuthenticationResponse) response);
          }

          // notifySuccess runs first, then onAuthenticateDone receives the response with a null
          // error.
          public void handleAuthSuccess(AuthenticationResponse response) {
            view.notifySuccess();
            view.onAuthenticateDone(response, null);
          }
        }, new Action1() {
          @Override public void call(Object throwable) {
            handleAuthError((Throwable) throwable);
          }

          // Failures go only to notifyAuthenticateFail; onAuthenticateDone is not called on this
          // path, unlike the sync path, which reports both outcomes through one callback.
          public void handleAuthError(Throwable throwable) {
            if (throwable instanceof RetrofitException) {
              RetrofitException exception = (RetrofitException) throwable;
              view.notifyAuthenticateFail(exception);
            } else {
              view.notifyAuthenticateFail(new RetrofitException(throwable.getMessage(), null, null,
                  RetrofitException.Kind.UNEXPECTED, throwable, null));
            }
          }
        });
  }

  /**
   * Same flow as the Facebook sign-in; only the body type and the service method differ.
   */
  public void authWithGoogle(Context context, String accesToken) {
    view.showLoading();
    String deviceId = userSession.getDeviceId();
    String deviceUuid = AndroidUtils.getDeviceUuid(context);
    AuthenticateWithGoogleBody googleBody =
        new AuthenticateWithGoogleBody(accesToken, deviceId, deviceUuid);
    authenticationService.authenticateWithGoogle(googleBody)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Action1() {
          @Override public void call(Object response) {
            handleAuthSuccess((AuthenticationResponse) response);
          }

          public void handleAuthSuccess(AuthenticationResponse response) {
            view.notifySuccess();
            view.onAuthenticateDone(response, null);
          }
        }, new Action1() {
          @Override public void call(Object throwable) {
            handleAuthError((Throwable) throwable);
          }

          public void handleAuthError(Throwable throwable) {
            if (throwable instanceof RetrofitException) {
              RetrofitException exception = (RetrofitException) throwable;
              view.notifyAuthenticateFail(exception);
            } else {
              view.notifyAuthenticateFail(new RetrofitException(throwable.getMessage(), null, null,
                  RetrofitException.Kind.UNEXPECTED, throwable, null));
            }
          }
        });
  }

  /**
   * The body carries four values in this order: token, secret, device id, device UUID. Success and
   * error handling match the other two sign-ins.
   */
  public void authWithTwitter(Context context, String twitterToken, String twitterSecret) {
    view.showLoading();
    String deviceId = userSession.getDeviceId();
    String deviceUuid = AndroidUtils.getDeviceUuid(context);
    AuthenticateWithTwitterBody twitterBody =
        new AuthenticateWithTwitterBody(twitterToken, twitterSecret, deviceId, deviceUuid);
    authenticationService.authenticateWithTwitter(twitterBody)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Action1() {
          @Override public void call(Object response) {
            handleAuthSuccess((AuthenticationResponse) response);
          }

          public void handleAuthSuccess(AuthenticationResponse response) {
            view.notifySuccess();
            view.onAuthenticateDone(response, null);
          }
        }, new Action1() {
          @Override public void call(Object throwable) {
            handleAuthError((Throwable) throwable);
          }

          public void handleAuthError(Throwable throwable) {
            if (throwable instanceof RetrofitException) {
              RetrofitException exception = (RetrofitException) throwable;
              view.notifyAuthenticateFail(exception);
            } else {
              view.notifyAuthenticateFail(new RetrofitException(throwable.getMessage(), null, null,
                  RetrofitException.Kind.UNEXPECTED, throwable, null));
            }
          }
        });
  }
}
