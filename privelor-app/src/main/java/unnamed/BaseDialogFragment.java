package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Headless fragment that does its work and removes itself; it is retained across configuration
 * changes so that work is not repeated on rotation.
 */
abstract class BaseDialogFragment extends Fragment {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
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
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
