package id.co.privelor.android.ui.signup;

import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;

/**
 * Callbacks used by SignUpPresenter, always invoked on the main thread.
 */
public interface SignUpView {
  /**
   * Show the loading indicator.
   */
  void showLoading();

  /**
   * Hide loading indicator.
   */
  void hideLoading();

  /**
   * Notify authentication success.
   */
  void notifySuccess();

  /**
   * Notify authentication failure.
   */
  void notifyAuthenticateFail(Exception throwable);

  /**
   * Called after notifySuccess on success; response is non-null and throwable is null here.
   */
  void onAuthenticateDone(AuthenticationResponse response, Exception throwable);

  /**
   * Exactly one of response and throwable is non-null; hideLoading has already been called.
   */
  void onSyncAxisDone(AxisResponse response, Exception throwable);
}
