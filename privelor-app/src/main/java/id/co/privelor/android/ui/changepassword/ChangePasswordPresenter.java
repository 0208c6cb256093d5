/*
 * Checks the three password fields and, when all pass, sends the change request through the
 * injected UserService. Field errors, progress and result messages go back through
 * ChangePasswordView. The request runs on an io scheduler, and its results come back on the
 * scheduler from cyw.mainThread(), where they update the view.
 */
package id.co.privelor.android.ui.changepassword;

import android.accounts.NetworkErrorException;
import android.content.Context;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.request.ChangePasswordRequest;
import id.co.privelor.android.data.kurioapi.model.response.BooleanResponse;
import id.co.privelor.android.data.kurioapi.service.UserService;

import rx.schedulers.Schedulers;

import unnamed.AppComponent;
import unnamed.StringUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChangePasswordPresenter {

    /**
     * Package-visible so the generated members injector can set it; the constructor fills it
     * through AppComponent before any request is made.
     */
    UserService userService;
    private ChangePasswordView view;
    private Context context;

    public ChangePasswordPresenter(ChangePasswordView view, Context context) {
        AppComponent.obtain(context).inject(this);
        this.view = view;
        this.context = context;
    }

    /**
     * Only the first failing check is reported: with old "a", new "" and verify "", just
     * showErrorNewPassword is called.
     */
    public void validateChangePassword(String oldPass, String newPass, String verifyPass) {
        if (StringUtils.isBlank(oldPass)) {
            view.showErrorOldPassword();
        } else if (StringUtils.isBlank(newPass)) {
            view.showErrorNewPassword();
        } else if (StringUtils.isBlank(verifyPass)) {
            view.showErrorVerifyPassword(context.getString(R.string.message_error_verify_password_blank));
        } else if (!newPass.equals(verifyPass)) {
            view.showErrorVerifyPassword(context.getString(R.string.message_error_verify_new_password_same));
        } else {
            // Progress is shown only once every check has passed, so each path below must hide it
            // again.
            view.showProgress();
            userService.changePassword(new ChangePasswordRequest(oldPass, newPass))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object result) {
                            BooleanResponse response = (BooleanResponse) result;
                            view.hideProgress();
                            // A null response, or one whose success flag is false, hides progress
                            // but shows no message.
                            if (response != null) {
                                if (response.data.success) {
                                    view.showMessageDialog(context.getString(R.string.dialog_message_change_password_success));
                                }
                            }
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object error) {
                            Throwable throwable = (Throwable) error;
                            // Network failures give a short toast and leave the screen open; every
                            // other kind shows a dialog whose OK button finishes the activity.
                            if (((RetrofitException) throwable).getKind().equals(RetrofitException.Kind.NETWORK)) {
                                final Exception ex = new NetworkErrorException(context.getString(R.string.network_unavaliable_exception));
                                view.showToast(ex.getMessage());
                            } else {
                                view.showMessageDialog(context.getString(R.string.dialog_message_change_password_failed));
                            }
                            view.hideProgress();
                        }
                    });

        }
    }
}
