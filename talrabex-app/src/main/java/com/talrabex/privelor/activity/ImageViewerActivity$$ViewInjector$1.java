package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards to the activity's onClick.
 */
class ImageViewerActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    final com.talrabex.privelor.activity.ImageViewerActivity$$ViewInjector injector;
    final com.talrabex.privelor.activity.ImageViewerActivity target;

    ImageViewerActivity$$ViewInjector$1(com.talrabex.privelor.activity.ImageViewerActivity$$ViewInjector viewInjector, com.talrabex.privelor.activity.ImageViewerActivity imageViewerActivity) {
        super();
        injector = viewInjector;
        target = imageViewerActivity;
    }

    /**
     * Called by the debouncing base class in place of onClick, so rapid repeat taps are dropped.
     */
    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
