package id.co.privelor.android.ui;

import android.support.v4.app.Fragment;

import timber.log.Timber;

/**
 * Common base of the app's support fragments. It carries no injected members of its own (the
 * component injects it with a no-op injector); subclasses inject themselves in onCreate or
 * onAttach and bind their views in onViewCreated.
 */
public abstract class BaseFragment extends Fragment {

  @Override public void onResume() {
    Timber.v("Resuming %s.", getClass().getName());
    super.onResume();
  }
}
