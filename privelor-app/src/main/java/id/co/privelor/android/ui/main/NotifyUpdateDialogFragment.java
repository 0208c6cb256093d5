/*
 * Shows a dismissible notice that a newer version exists, with the message and version passed as
 * fragment arguments. onCreate first injects AppSettings through AppComponent and then reads both
 * arguments. onCreateDialog builds an AlertDialog whose positive button starts the activity from
 * IntentHelper.getPlayStoreIntent. Its negative button records the version as skipped and then
 * dismisses the dialog.
 */
package id.co.privelor.android.ui.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import id.co.privelor.android.R;

import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.BaseDialogFragment;
import unnamed.IntentHelper;

public class NotifyUpdateDialogFragment extends BaseDialogFragment {

    public static final String ARG_UPDATE_MESSAGE = "arg_update_message";
    public static final String ARG_LATEST_VERSION = "arg_latest_version";

    /**
     * Package-private so NotifyUpdateDialogFragment_MembersInjector can assign it; it stays null
     * until onCreate's inject call.
     */
    AppSettings preferences;

    private String updateMessage;
    private String latestVersion;

    public static NotifyUpdateDialogFragment newInstance(String message, String latestVersion) {

        Bundle args = new Bundle();
        args.putString(ARG_UPDATE_MESSAGE, message);
        args.putString(ARG_LATEST_VERSION, latestVersion);

        NotifyUpdateDialogFragment fragment = new NotifyUpdateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before any button can be clicked, because the close listener
        // uses preferences.
        AppComponent.obtain(getActivity()).inject(this);
        updateMessage = getArguments().getString(ARG_UPDATE_MESSAGE);
        latestVersion = getArguments().getString(ARG_LATEST_VERSION);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Before super, which installs a restored dialog's content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(updateMessage);
        // This path does not call skipAppsVersionUpdateNotice, so the version is not marked as
        // skipped.
        builder.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openPlayStore();
            }
        });
        builder.setNegativeButton(R.string.close_apps, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The skip is recorded before dismissing. MainPresenter checks
                // alreadyGetAppsUpdateNotice with the same version string before it shows the
                // notice again.
                preferences.skipAppsVersionUpdateNotice(latestVersion);
                dialogInterface.dismiss();
            }
        });

        return builder.create();
    }

    private void openPlayStore() {
        startActivity(IntentHelper.getPlayStoreIntent());
    }

}
