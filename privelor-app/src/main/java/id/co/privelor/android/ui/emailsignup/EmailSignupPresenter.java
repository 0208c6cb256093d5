/*
 * Runs the network side of email sign-up and the follow-up axis sync, reporting only through the
 * EmailSignupView it was built with. Each call shows loading, performs its request on the IO
 * scheduler, and delivers the result on the Android main thread, so the view callbacks can touch
 * UI. Each path hands the view a result and exception pair in which exactly one side is non-null.
 * Beyond the three references from the constructor, the presenter keeps no state.
 */
package id.co.privelor.android.ui.emailsignup;

import android.content.Context;

import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.request.AxisRequest;
import id.co.privelor.android.data.kurioapi.model.request.SignUpEmailRequest;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;
import id.co.privelor.android.data.kurioapi.service.AuthenticationService;

import rx.schedulers.Schedulers;

import unnamed.AppComponent;
import unnamed.AppSettings;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Presenter for {@link EmailSignupActivity}
 *
 */
public class EmailSignupPresenter {
    private AuthenticationService authenticationService;
    private AppSettings userSession;
    private EmailSignupView view;

    public EmailSignupPresenter(AuthenticationService authenticationService, AppSettings userSession, EmailSignupView view) {
        this.authenticationService = authenticationService;
        this.userSession = userSession;
        this.view = view;
    }

    public void emailSignUp(String deviceId, String deviceUuid, String fullname, String email, String password) {
        // Loading stays visible until the view hides it: notifySuccess does so on success, and the
        // activity's showAuthError does so on error.
        view.showLoading();

        SignUpEmailRequest signUpEmailRequest = new SignUpEmailRequest(fullname, email, password,
                deviceId, deviceUuid);

        // subscribeOn moves the request onto an IO thread, and observeOn brings delivery back to
        // the main thread.
        authenticationService.signUpEmail(signUpEmailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object value) {
                        onSignUpSuccess((AuthenticationResponse) value);
                    }

                    public void onSignUpSuccess(AuthenticationResponse response) {
                        // notifySuccess runs before onAuthenticateDone, so the progress UI is
                        // cleared before the activity logs in or starts the axis sync, which shows
                        // loading again.
                        view.notifySuccess();
                        view.onAuthenticateDone(response, null);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object value) {
                        onSignUpError((Throwable) value);
                    }

                    public void onSignUpError(Throwable throwable) {
                        // Every failure is cast to RetrofitException, the same type the activity's
                        // error handler casts to.
                        RetrofitException exception = (RetrofitException) throwable;
                        view.onAuthenticateDone(null, exception);
                    }
                });

    }

    public void syncAxis(Context context) {
        view.showLoading();
        // Uses the axis already stored in the session, because the sign-up response carried none
        // when this is reached.
        AxisResponse axis = userSession.getUserAxis();
        // The axis service is looked up through the app component for the given context, not
        // passed in through the constructor.
        AppComponent.obtain(context).getAxisService().syncAxis(new AxisRequest(axis.data))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object value) {
                        onSyncSuccess((AxisResponse) value);
                    }

                    public void onSyncSuccess(AxisResponse axisResponse) {
                        view.hideLoading();
                        view.onSyncAxisDone(axisResponse, null);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object value) {
                        onSyncError((Throwable) value);
                    }

                    public void onSyncError(Throwable throwable) {
                        // The error path still reports to the view with a null response, and the
                        // activity then continues just as it does on success.
                        view.hideLoading();
                        RetrofitException exception = (RetrofitException) throwable;
                        view.onSyncAxisDone(null, exception);

                        view.hideLoading();
                    }
                });
    }
}
