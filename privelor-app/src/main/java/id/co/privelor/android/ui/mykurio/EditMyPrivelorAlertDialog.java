/*
 * Asks the user what to do about unsaved edits, with OK and cancel buttons whose click handlers
 * the caller supplies. The dialog is built in onCreateDialog from the message string and the two
 * handlers. The cancel button text is recoloured once the dialog shows. Both handlers must be set
 * before the dialog is shown.
 */
package id.co.privelor.android.ui.mykurio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import id.co.privelor.android.R;
import unnamed.BaseDialogFragment;
import android.support.v7.app.AlertDialog;

public final class EditMyPrivelorAlertDialog extends BaseDialogFragment {
    private DialogInterface.OnClickListener okListener;
    private DialogInterface.OnClickListener cancelListener;

    /**
     * The listeners are kept only in fields. A dialog re-created by the framework after a restore
     * has them null, and closes itself in onCreate.
     */
    public static EditMyPrivelorAlertDialog newInstance(DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        EditMyPrivelorAlertDialog fragment = new EditMyPrivelorAlertDialog();
        fragment.setOkClickListener(okListener);
        fragment.setCancelClickListener(cancelListener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowsDialog(false) before dismiss means the fragment is not asked to build a dialog,
        // so the throwing checks in onCreateDialog are never reached.
        if (okListener == null || cancelListener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.edit_my_privelor_alert_message);
        // Each missing handler fails at once with a NullPointerException, so the dialog never
        // shows a button without its handler.
        if (okListener == null)
            throw new NullPointerException();
        builder.setPositiveButton(android.R.string.ok, okListener);
        if (cancelListener == null)
            throw new NullPointerException();
        builder.setNegativeButton(android.R.string.cancel, cancelListener);
        final AlertDialog dialog = builder.create();
        // Button views exist only once the dialog is shown, and getButton returns null before
        // that, so the colour is set in the show callback.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                int negativeColor = getResources().getColor(R.color.dialog_negative_button);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeColor);
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setOkClickListener(DialogInterface.OnClickListener listener) {
        this.okListener = listener;
    }

    public void setCancelClickListener(DialogInterface.OnClickListener listener) {
        this.cancelListener = listener;
    }
}
