/*
 * A non-cancelable progress dialog held in a fragment, with static helpers that show and dismiss
 * it by tag. The message travels in the fragment arguments, which onCreateDialog reads, so it is
 * still there when the fragment is recreated.
 */
package id.co.privelor.android.ui.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class ProgressDialogFragment extends DialogFragment {

    /**
     * @return new instance of ProgressDialogFragment
     */
    public static ProgressDialogFragment newInstance(CharSequence message) {
        final Bundle args = new Bundle();
        args.putCharSequence("message", message);
        final ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shorthand for creating loading fragment and show it
     */
    public static void show(CharSequence message, FragmentManager fragmentManager, String tag) {
        newInstance(message).show(fragmentManager, tag);
    }

    /**
     * Shorthand for dismissing a fragment with given tag
     */
    public static void dismiss(FragmentManager fragmentManager, String tag) {
        // Does nothing when no fragment has the tag. A fragment with that tag must be a
        // DialogFragment or the cast fails, and allowing state loss lets the dismissal run after
        // state has been saved.
        if (fragmentManager.findFragmentByTag(tag) != null) {
            ((DialogFragment) fragmentManager.findFragmentByTag(tag)).dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final CharSequence message = getArguments().getCharSequence("message");

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(message);
        dialog.setCancelable(false);

        return dialog;
    }
}
