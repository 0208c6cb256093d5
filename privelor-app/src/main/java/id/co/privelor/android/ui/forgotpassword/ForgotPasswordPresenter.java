/*
 * Sends a password recovery request for an email and reports the outcome to a ForgotPasswordView.
 * initView must be called before submitEmail, because both callbacks dereference the stored view.
 * The request is subscribed on the io scheduler and observed on the main thread, so the view
 * callback can update the UI.
 */
package id.co.privelor.android.ui.forgotpassword;

import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.request.ForgotPasswordRequest;
import id.co.privelor.android.data.kurioapi.model.response.ForgotPasswordResponse;
import id.co.privelor.android.data.kurioapi.service.UserService;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ForgotPasswordPresenter {

    private UserService userService;
    private ForgotPasswordView view;

    public ForgotPasswordPresenter(UserService userService) {
        this.userService = userService;
    }

    public void initView(ForgotPasswordView view) {
        this.view = view;
    }

    public void submitEmail(String email) {
        ForgotPasswordRequest request = new ForgotPasswordRequest(email);
        // Success passes the response with a null exception, and failure passes a null response
        // with the error; the view tells the two cases apart this way.
        userService.recoveryPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1() {
                            @Override
                            public void call(Object value) {
                                // The untyped value is cast to the response type that
                                // recoveryPassword emits.
                                onResponse((ForgotPasswordResponse) value);
                            }

                            public void onResponse(ForgotPasswordResponse forgotPasswordResponse) {
                                view.onSubmitEmailDone(forgotPasswordResponse, null);
                            }
                        },
                        new Action1() {
                            @Override
                            public void call(Object value) {
                                onError((Throwable) value);
                            }

                            public void onError(Throwable e) {
                                RetrofitException retrofitException = (RetrofitException) e;
                                view.onSubmitEmailDone(null, retrofitException);
                            }
                        }
                );
    }
}
