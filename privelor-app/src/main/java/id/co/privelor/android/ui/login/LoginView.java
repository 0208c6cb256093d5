/*
 * Callbacks a login screen implements; each done method receives either a response or an
 * exception, the other null.
 */
package id.co.privelor.android.ui.login;

import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisResponse;

public interface LoginView {
  void showLoading();
  void hideLoading();
  void onAuthenticateDone(AuthenticationResponse response, Exception e);
  void onSyncAxisDone(AxisResponse response, Exception e);
}
