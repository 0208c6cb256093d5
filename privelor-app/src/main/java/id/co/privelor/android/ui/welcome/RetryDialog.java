/*
 * Shows a dialog that cannot be cancelled and offers two choices, retry or exit, passing the
 * choice to a RetryListener supplied by the host. The host calls setRetryListener before showing
 * the dialog. Each button handler dismisses the dialog and then calls the matching listener
 * method. An on-show hook recolors the negative button, because the button views exist only once
 * the dialog is on screen.
 */
package id.co.privelor.android.ui.welcome;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import id.co.privelor.android.R;
import unnamed.BaseDialogFragment;
import android.support.v4.content.ContextCompat;

public final class RetryDialog extends BaseDialogFragment {

  public interface RetryListener {
    void onPositiveButtonClickListener();

    void onNegativeButtonClickListener();
  }

  private RetryListener listener;

  public static RetryDialog newInstance() {
    return new RetryDialog();
  }

  public void setRetryListener(RetryListener listener) {
    this.listener = listener;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, a back press or an outside tap could close the dialog without either listener
    // method running.
    setCancelable(false);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

    builder.setMessage(getResources().getString(R.string.retry_dialog_message));
    builder.setPositiveButton(R.string.action_retry, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int button) {
        // The dialog is dismissed before the listener runs, so a callback that restarts work or
        // finishes the activity starts from a closed dialog.
        if (listener != null) {
          dialog.dismiss();
          listener.onPositiveButtonClickListener();
        }
      }
    });
    builder.setNegativeButton(R.string.action_exit, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int button) {
        if (listener != null) {
          dialog.dismiss();
          listener.onNegativeButtonClickListener();
        }
      }
    });

    final AlertDialog dialog = builder.create();
    // AlertDialog.getButton returns the button only after the dialog is shown, so the color is set
    // here rather than right after create().
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {
        Button actionExitButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // The fragment may be detached by the time show fires, and getContext() is then null, so
        // the color is set only while a context exists.
        if (getContext() != null) {
          actionExitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.dialog_negative_button));
        }
      }
    });

    return dialog;
  }
}
