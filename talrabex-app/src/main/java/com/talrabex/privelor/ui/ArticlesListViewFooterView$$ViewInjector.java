/*
 * Binds the footer's text view and loading view by id; both are required, and the text view is
 * cast to TextView while the loading view stays a plain View.
 */
package com.talrabex.privelor.ui;

import android.view.View;

import butterknife.ButterKnife;

public class ArticlesListViewFooterView$$ViewInjector<T extends com.talrabex.privelor.ui.ArticlesListViewFooterView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755315, "field 'textView'");
    target.textView = finder.castView(view, 2131755315, "field 'textView'");
    view = finder.findRequiredView(source, 2131755314, "field 'loadingView'");
    target.loadingView = view;
  }

  /**
   * Clears both bindings.
   */
  @Override public void reset(T target) {
    target.textView = null;
    target.loadingView = null;
  }
}
