package com.talrabex.privelor.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

/**
 * Support-library fragment that cancels its Picasso work and resets its views when the view is destroyed.
 */
public class BaseSupportFragment extends Fragment {
    @Override
    public void onDestroyView() {
        FragmentActivity activity = getActivity();
        // The activity is null once the fragment is detached, so cancellation is skipped then.
        if (activity != null)
            Picasso.with(activity).cancelTag(this);
        // Injected views are cleared so they are not kept after the view is destroyed.
        ButterKnife.reset(this);
        super.onDestroyView();
    }
}
