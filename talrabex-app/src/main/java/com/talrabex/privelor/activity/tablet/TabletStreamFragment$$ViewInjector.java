/*
 * Binds the tablet stream fragment's view fields to views in its layout: inject looks each one up
 * by id as a required view and assigns it, and reset nulls the same five fields when the view is
 * torn down.
 */
package com.talrabex.privelor.activity.tablet;

import android.view.View;

import butterknife.ButterKnife;

public class TabletStreamFragment$$ViewInjector<T extends TabletStreamFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755128, "field 'pager'");
    target.viewPager = finder.castView(view, 2131755128, "field 'pager'");
    view = finder.findRequiredView(source, 2131755388, "field 'paginationView'");
    target.paginationView = finder.castView(view, 2131755388, "field 'paginationView'");
    view = finder.findRequiredView(source, 2131755389, "field 'reload'");
    // The reload and first-page fields are plain View, so they are assigned without castView.
    target.reloadButton = view;
    view = finder.findRequiredView(source, 2131755390, "field 'firstPage'");
    target.firstPageButton = view;
    view = finder.findRequiredView(source, 2131755387, "field 'footerContainer'");
    target.footerContainer = finder.castView(view, 2131755387, "field 'footerContainer'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.paginationView = null;
    target.reloadButton = null;
    target.firstPageButton = null;
    target.footerContainer = null;
  }
}
