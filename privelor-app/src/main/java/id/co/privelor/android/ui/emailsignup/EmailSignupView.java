/*
 * Callbacks that EmailSignupPresenter uses to drive EmailSignupActivity; each on...Done method
 * receives either a result or an exception, with the other null.
 */
package id.co.privelor.android.ui.emailsignup;

import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;

/**
 * View for {@link EmailSignupActivity}
 *
 */
public interface EmailSignupView {
    void showLoading();

    void hideLoading();

    void notifySuccess();

    void onAuthenticateDone(AuthenticationResponse response, Exception exception);

    void onSyncAxisDone(AxisResponse response, Exception exception);
}
