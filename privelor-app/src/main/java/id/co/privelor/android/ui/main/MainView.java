/*
 * Screen operations that MainPresenter calls to show the welcome, location, update-notice and
 * force-update dialogs.
 */
package id.co.privelor.android.ui.main;

public interface MainView {
    void showWelcomeDialog();

    void showLocationRequestDialog();

    void showForceUpdate(String updateMessage);

    void openNavigationDrawer();

    void showAppUpdateNotice(String updateMessage, String latestVersion);
}
