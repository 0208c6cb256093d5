/*
 * Receives login results, errors and messages, plus loading-state, page-opened and sync start and
 * finish notifications.
 */
package com.talrabex.privelor.ui.callback;

public interface TabletConnectCallback {
    void onLoginSuccess(String email, String avatar);
    void onError(String message);
    void onMessage(String message, String details);

    void setLoading(boolean isLoading);
    void onPageOpened(String page);
    void onSyncStarted();
    void onSyncFinished();
}
