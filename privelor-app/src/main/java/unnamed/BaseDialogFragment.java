package unnamed;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Retained fragment, shown as a dialog by the ui's dialogs or, through execute, run headless to do
 * its work and remove itself; retained across configuration changes so that work is not repeated
 * on rotation.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private boolean headless;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // DialogFragment.onCreate turns the dialog on for any fragment added without a container.
        if (headless) setShowsDialog(false);
    }

    /**
     * Skipped when the fragment is no longer attached to a manager. Allowing state loss lets
     * removal happen even after the host has saved its state.
     */
    protected void executeDone() {
        FragmentManager manager = getFragmentManager();
        if (manager != null)
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /**
     * Adds without a view; the commit may run after state is saved.
     */
    public void execute(FragmentManager fragmentManager, String tag) {
        headless = true;
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
