/*
 * Callbacks ProvideEmailPresenter uses to drive the screen: field errors, loading state, failure
 * messages and leaving for the main screen.
 */
package id.co.privelor.android.ui.provideemail;

public interface ProvideEmailView {
    void showLoading();
    void hideLoading();
    void showValidationErrorMessage(String errorMsg);
    void hideValidationErrorMessage();
    String getEmailAddress();
    void showExceptionErrorMessage(String errorMsg);
    void navigateToMainActivity();
}
