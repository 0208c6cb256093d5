/*
 * ButterKnife looks this injector up by name to bind the row holder's title and divider views, and
 * clears both again in reset.
 */
package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Looked up by name by ButterKnife to inject the views of {@code ExploreHomeAdapter.ViewHolder}.
 */
public class ExploreHomeFragment$ExploreHomeAdapter$ViewHolder$$ViewInjector<T extends ExploreHomeFragment.ExploreHomeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each view is looked up as required, so a layout missing one fails the whole injection
        // with the quoted field description.
        view = finder.findRequiredView(source, 2131755097, "field 'title'");
        target.title = finder.castView(view, 2131755097, "field 'title'");
        view = finder.findRequiredView(source, 2131755196, "field 'divider'");
        target.divider = view;
    }

    @Override public void reset(T target) {
        target.title = null;
        target.divider = null;
    }
}
