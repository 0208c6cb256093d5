/*
 * Base fragment that ties its Picasso and Volley work, tagged with the fragment, to the fragment's
 * lifecycle. Image loading is resumed while visible or resumed and paused otherwise. Tagged images
 * are cancelled and ButterKnife views reset when the view goes, and pending Volley requests are
 * cancelled on destroy.
 */
package com.talrabex.privelor.activity;

import android.app.Activity;
import android.app.Fragment;

import butterknife.ButterKnife;

import com.talrabex.privelor.network.VolleyManager;
import com.squareup.picasso.Picasso;

/**
 * Base fragment that ties Picasso and Volley work to the fragment's lifecycle.
 */
public abstract class BaseFragment extends Fragment {

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        final Activity activity = getActivity();
        // Pager fragments can get visibility hints before attaching, so the activity is checked
        // before pausing or resuming.
        if (activity != null && isVisibleToUser) {
            Picasso.with(activity).resumeTag(this);
        } else if (activity != null) {
            Picasso.with(activity).pauseTag(this);
        }
    }

    @Override public void onResume() {
        super.onResume();
        Picasso.with(getActivity()).resumeTag(this);
    }

    @Override public void onPause() {
        Picasso.with(getActivity()).pauseTag(this);
        super.onPause();
    }

    @Override public void onDestroyView() {
        Activity activity = getActivity();
        if (activity != null)
            Picasso.with(activity).cancelTag(this);
        // Clears injected view fields after the view is torn down.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override public void onDestroy() {
        VolleyManager
                .getInstance(getActivity())
                .cancelPendingRequests(this);
        super.onDestroy();
    }
}
