/*
 * Gives subclasses one loading dialog, built in onCreate and dismissed in onDestroy, with show and
 * hide calls that do nothing once the activity is finishing. Subclasses may override
 * createLoadingDialog and must supply showLoading, which runs when the dialog is cancelled.
 */
package com.talrabex.privelor.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.talrabex.privelor.R;
import com.talrabex.privelor.helper.LoadingDialogInterface;

public abstract class CompatActivityWithLoadingDialog
        extends BaseCompatActivity
        implements LoadingDialogInterface {

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadingDialog = createLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }


    public void showLoadingDialog() {
        // Skipped while finishing, so the dialog is not shown on a window that is being torn down.
        if (!isFinishing()) loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // hide keeps the dialog for reuse; only onDestroy dismisses it.
        if (!isFinishing()) loadingDialog.hide();
    }

    protected Dialog createLoadingDialog() {
        Dialog loading = new Dialog(this);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.setContentView(R.layout.dialog_loading);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.setCanceledOnTouchOutside(false);
        // Touching outside cannot cancel the dialog, but back still can; a cancel calls the
        // subclass's showLoading.
        loading.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                CompatActivityWithLoadingDialog.this.showLoading();
            }
        });
        return loading;
    }
}
