/*
 * Binds ShareView's three share buttons and their surrounding container to required views found by
 * resource id under source, as plain View references with no type check; reset sets all four
 * fields back to null.
 */
package com.talrabex.privelor.ui;

import android.view.View;

import butterknife.ButterKnife;

public class ShareView$$ViewInjector<T extends ShareView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131755431, "field 'shareToFacebook'");
        target.shareToFacebook = view;
        view = (View) finder.findRequiredView(source, 2131755432, "field 'shareToTwitter'");
        target.shareToTwitter = view;
        view = (View) finder.findRequiredView(source, 2131755433, "field 'shareToOtherApps'");
        target.shareToOtherApps = view;
        // The container is bound too, so ShareView can treat a tap outside the buttons as a
        // request to hide.
        view = (View) finder.findRequiredView(source, 2131755430, "field 'shareLayoutContainer'");
        target.shareLayoutContainer = view;
    }

    @Override public void reset(T target) {
        target.shareToFacebook = null;
        target.shareToTwitter = null;
        target.shareToOtherApps = null;
        target.shareLayoutContainer = null;
    }
}
