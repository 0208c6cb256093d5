/*
 * Three calls: show loading, and show or hide a loading dialog.
 */
package com.talrabex.privelor.helper;

public interface LoadingDialogInterface {
    public void showLoading();
    public void showLoadingDialog();
    public void hideLoadingDialog();
}
