/*
 * Binds SettingsHeader's headerTitleView to a required view found by resource id under source,
 * with a TextView type check, and sets it back to null on reset.
 */
package com.talrabex.privelor.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettingsHeader$$ViewInjector<T extends SettingsHeader> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131755341, "field 'headerTitleView'");
        // castView checks that the found view is a TextView before assigning it.
        target.headerTitleView = (TextView) finder.castView(view, 2131755341, "field 'headerTitleView'");
    }

    @Override public void reset(T target) {
        target.headerTitleView = null;
    }
}
