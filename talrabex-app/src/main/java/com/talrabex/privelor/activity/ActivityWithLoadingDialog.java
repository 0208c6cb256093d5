/*
 * Base activity that gives subclasses a modal loading dialog. The dialog is created once in
 * onCreate and dismissed in onDestroy so its window is not left attached to a destroyed activity.
 * showLoadingDialog and hideLoadingDialog do nothing while the activity is finishing. hide keeps
 * the same dialog for the next show. Both assume onCreate has run, since the dialog field is null
 * before that.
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

public abstract class ActivityWithLoadingDialog extends BaseActivity2 implements LoadingDialogInterface {
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = createLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null)
            loadingDialog.dismiss();

        super.onDestroy();
    }

    @Override
    public void showLoadingDialog() {
        if (!isFinishing())
            loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (!isFinishing())
            loadingDialog.hide();
    }

    /**
     * Subclasses can override this to supply a different dialog. The default has no title, a
     * transparent background, and stays open on taps outside it.
     */
    protected Dialog createLoadingDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_loading_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            final ActivityWithLoadingDialog activity = ActivityWithLoadingDialog.this;

            @Override
            public void onCancel(DialogInterface dialog) {
                activity.showLoading();
            }
        });
        return dialog;
    }
}
