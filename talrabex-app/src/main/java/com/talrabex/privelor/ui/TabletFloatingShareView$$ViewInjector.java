/*
 * Binds TabletFloatingShareView's Facebook, Twitter and view-original-website fields to required
 * views found by resource id under source, checking that each is a Button; reset sets all three
 * back to null.
 */
package com.talrabex.privelor.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class TabletFloatingShareView$$ViewInjector<T extends TabletFloatingShareView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131755424, "field 'fbShare'");
        target.fbShare = (Button) finder.castView(view, 2131755424, "field 'fbShare'");
        view = (View) finder.findRequiredView(source, 2131755425, "field 'twShare'");
        target.twShare = (Button) finder.castView(view, 2131755425, "field 'twShare'");
        // A missing view makes findRequiredView throw, so any field after it stays unassigned.
        view = (View) finder.findRequiredView(source, 2131755426, "field 'viewOriginalWebsite'");
        target.viewOriginalWebsite = (Button) finder.castView(view, 2131755426, "field 'viewOriginalWebsite'");
    }

    @Override public void reset(T target) {
        target.fbShare = null;
        target.twShare = null;
        target.viewOriginalWebsite = null;
    }
}
