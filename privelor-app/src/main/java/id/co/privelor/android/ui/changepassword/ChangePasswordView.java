/*
 * Lists the calls a change-password presenter uses to read the three fields and show errors,
 * progress and messages.
 */
package id.co.privelor.android.ui.changepassword;

public interface ChangePasswordView {
    void showProgress();
    void hideProgress();
    void showToast(String message);
    void showMessageDialog(String message);
    String getOldPassword();
    String getNewPassword();
    String getVerifyNewPassword();

    void showErrorVerifyPassword(String message);

    void showErrorNewPassword();

    void showErrorOldPassword();
}
