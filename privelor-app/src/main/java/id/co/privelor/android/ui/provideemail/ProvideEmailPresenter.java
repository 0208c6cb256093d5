/*
 * Validates an email typed on the provide-email screen, sends it to the server through
 * UserService, and reports back to a ProvideEmailView. The constructor stores the view and
 * activity and then injects userService, analytics and accountHelper, so those fields are ready as
 * soon as construction returns. emailValidation stops at the first failed local check and shows a
 * field error. Otherwise it clears the error, shows loading, and runs the update on the io
 * scheduler with callbacks on the main thread. Success logs an analytics event and navigates to
 * the main screen; failures become toast messages.
 */
package id.co.privelor.android.ui.provideemail;

import android.accounts.NetworkErrorException;
import android.support.v7.app.AppCompatActivity;

import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.request.UpdateEmailRequest;
import id.co.privelor.android.data.kurioapi.model.response.BooleanResponse;
import id.co.privelor.android.data.kurioapi.service.UserService;

import java.io.IOException;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.AnalyticsEventBuilder;
import unnamed.AppComponent;
import unnamed.ErrorBody;
import unnamed.GoogleAnalyticsLogger;
import rx.functions.Action1;
import unnamed.StringUtils;

public class ProvideEmailPresenter {

    UserService userService;
    GoogleAnalyticsLogger analytics;
    AccountHelper accountHelper;

    private final ProvideEmailView view;
    /**
     * Serves as the injection source and supplies a string resource when a network error is shown.
     */
    private AppCompatActivity activity;

    public ProvideEmailPresenter(ProvideEmailView view, AppCompatActivity activity){
        this.view = view;
        this.activity = activity;
        AppComponent.obtain(activity).inject(this);
    }

    public void emailValidation(String email) {
        // The blank check comes first, so an empty input gets the empty message rather than the
        // malformed one.
        if (StringUtils.isHardBlank(email)) {
            this.view.showValidationErrorMessage("Email is empty.");
            return;
        }
        else if (!StringUtils.isValidEmailAddress(email)) {
            this.view.showValidationErrorMessage("Malformed email address.");
            return;
        }

        // Reached only when both checks pass, so any earlier field error is cleared before the
        // request starts.
        this.view.hideValidationErrorMessage();
        this.view.showLoading();

        UpdateEmailRequest updateEmailRequest = new UpdateEmailRequest(email);
        userService.updateUser(updateEmailRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object value) {
                        handleResponse((BooleanResponse) value);
                    }

                    public void handleResponse(BooleanResponse response) {
                        analytics.sendEventGoogleAnalytic(new AnalyticsEventBuilder()
                                .put("category", ProvideEmailActivity.PROVIDE_EMAIL_SCREEN_NAME)
                                .put("action", "Submit Provide Email")
                                .put("label", accountHelper.getAccountData().registeredVia)
                                .build());
                        // The view's navigateToMainActivity sends its own event and then starts
                        // MainActivity in a cleared task.
                        view.navigateToMainActivity();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object value) {
                        handleError((Throwable) value);
                    }

                    public void handleError(Throwable throwable) {
                        view.hideLoading();
                        RetrofitException retrofitException;
                        // Any other throwable is wrapped as an UNEXPECTED RetrofitException that
                        // keeps the original as its cause, so the code below can always call
                        // getKind.
                        if (throwable instanceof RetrofitException) {
                            retrofitException = (RetrofitException) throwable;
                        } else {
                            retrofitException = new RetrofitException(throwable.getMessage(), null, null, RetrofitException.Kind.UNEXPECTED, throwable, null);
                        }

                        Exception exception;
                        // NETWORK errors show a message from resources instead of server text;
                        // every other kind tries to read the error body.
                        if (retrofitException.getKind().equals(RetrofitException.Kind.NETWORK)) {
                            exception = new NetworkErrorException(activity.getResources().getString(R.string.network_error_message));
                            view.showExceptionErrorMessage(exception.getMessage());
                        } else {
                            try {
                                // getErrorBodyAs parses the response into ErrorBody, and its
                                // message field becomes the toast text; an IOException from
                                // parsing is printed and a generic message is shown instead.
                                ErrorBody errorBody = retrofitException.getErrorBodyAs(ErrorBody.class);
                                exception = new Exception(errorBody.message);
                                view.showExceptionErrorMessage(exception.getMessage());
                            } catch (IOException e) {
                                e.printStackTrace();
                                view.showExceptionErrorMessage("Failed to update email.");
                            }
                        }
                    }
                });
    }
}
