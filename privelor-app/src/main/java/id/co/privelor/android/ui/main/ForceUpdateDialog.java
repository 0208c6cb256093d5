/*
 * Shows a dialog that the user cannot cancel, holding a server-supplied update message and two
 * buttons. The message travels through the fragment arguments from newInstance to onCreate, which
 * copies it into a field that onCreateDialog later reads. The positive button starts the activity
 * from IntentHelper.getPlayStoreIntent. The negative button dismisses the dialog and finishes the
 * host activity.
 */
package id.co.privelor.android.ui.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import id.co.privelor.android.R;

import unnamed.BaseDialogFragment;
import unnamed.IntentHelper;

public class ForceUpdateDialog extends BaseDialogFragment {

    /**
     * Same key string as NotifyUpdateDialogFragment.ARG_UPDATE_MESSAGE; each fragment reads only
     * its own arguments bundle.
     */
    public static final String ARG_MESSAGE = "arg_update_message";

    private String updateMessage;


    public static ForceUpdateDialog newInstance(String message) {

        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);

        ForceUpdateDialog fragment = new ForceUpdateDialog();
        // The message is kept in the arguments so the framework can restore it when it recreates
        // the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and touches outside leave the dialog open, so its buttons are the way out.
        setCancelable(false);
        // getArguments() is null unless the fragment was built through newInstance, and then this
        // line throws.
        updateMessage = getArguments().getString(ARG_MESSAGE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after the dialog exists, because getDialog() is null before onCreateDialog has run,
        // and before super, which installs a restored dialog's content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(updateMessage);
        builder.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openPlayStore();

            }
        });
        builder.setNegativeButton(R.string.close_apps, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                getActivity().finish();
            }
        });

        return builder.create();
    }

    private void openPlayStore() {
        startActivity(IntentHelper.getPlayStoreIntent());
    }

}
