/*
 * Mediates the login screen. Each call shows loading on the LoginView and starts work, and on
 * completion it hides loading and reports through a done callback that gets either a result or an
 * exception, with the other null. The three social authentications share one repository callback,
 * while syncAxis sends the stored axis data through an RxJava service and switches threads itself.
 */
package id.co.privelor.android.ui.login;

import android.content.Context;

import id.co.privelor.android.data.kurioapi.model.request.AxisRequest;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;
import id.co.privelor.android.data.repository.login.LoginRepository;
import id.co.privelor.android.data.repository.login.TaskLoginDataSource;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.AppComponent;
import unnamed.AppSettings;
import rx.functions.Action1;

public class LoginPresenter {

  private LoginView view;
  private LoginRepository repository;
  private AppSettings userStore;

  LoginPresenter(LoginView view, LoginRepository repository, AppSettings userStore) {
    this.view = view;
    this.repository = repository;
    this.userStore = userStore;
  }

  public void syncAxis(Context context) {
    view.showLoading();
    // The stored axis value's data becomes the request body, so a stored value must exist before
    // this is called.
    AxisResponse axisResponse = userStore.getUserAxis();
    // Network work runs on the IO scheduler and both callbacks run on the main thread, so they can
    // update the view.
    AppComponent.obtain(context).getAxisService()
        .syncAxis(new AxisRequest(axisResponse.data))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Action1() {
          @Override
          public void call(Object response) {
            onResponse((AxisResponse) response);
          }

          public void onResponse(AxisResponse response) {
            view.hideLoading();
            view.onSyncAxisDone(response, null);
          }
        }, new Action1() {
          @Override
          public void call(Object error) {
            onError((Throwable) error);
          }

          public void onError(Throwable error) {
            view.hideLoading();
            view.onSyncAxisDone(null, (Exception) error);
          }
        });
  }

  void authenticateFacebook(String token, String email, String role) {
    view.showLoading();
    repository.loginWithFacebook(token, email, role, loadDataCallback);
  }

  void authenticateGoogle(String token, String email, String role) {
    view.showLoading();
    repository.loginWithGoogleAccount(token, email, role, loadDataCallback);
  }

  void authenticateTwitter(String token, String tokenSecret, String email, String role) {
    view.showLoading();
    repository.loginWithTwitterAccount(token, tokenSecret, email, role, loadDataCallback);
  }

  /**
   * Built when the presenter is created and reused by all three authenticate methods; it reads
   * view only when a result arrives.
   */
  private TaskLoginDataSource.LoadDataCallback loadDataCallback = new TaskLoginDataSource.LoadDataCallback() {
    @Override
    public void onDataLoaded(AuthenticationResponse response) {
      view.hideLoading();
      view.onAuthenticateDone(response, null);
    }

    @Override
    public void onError(Exception e) {
      view.hideLoading();
      view.onAuthenticateDone(null, e);
    }
  };
}
