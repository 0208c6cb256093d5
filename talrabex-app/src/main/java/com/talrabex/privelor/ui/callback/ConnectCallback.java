/*
 * Callback contract for connection progress: connecting, connected, connect failure and
 * disconnect.
 */
package com.talrabex.privelor.ui.callback;

public interface ConnectCallback {
    void onConnecting();
    void onConnected();
    void onConnectFailed();
    void onDisconnected();
}
