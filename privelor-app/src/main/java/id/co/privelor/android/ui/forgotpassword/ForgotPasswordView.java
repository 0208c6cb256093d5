/*
 * Callback through which the presenter reports a recovery request: e is null on success, and the
 * response is null on failure.
 */
package id.co.privelor.android.ui.forgotpassword;

import id.co.privelor.android.data.kurioapi.model.response.ForgotPasswordResponse;

public interface ForgotPasswordView {
    void onSubmitEmailDone(ForgotPasswordResponse response, Exception e);
}
