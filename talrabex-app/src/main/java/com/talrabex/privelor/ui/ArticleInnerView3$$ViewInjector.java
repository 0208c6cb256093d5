/*
 * Finds the required favorite container in an ArticleInnerView3 and assigns it; findRequiredView
 * fails when the id is absent.
 */
package com.talrabex.privelor.ui;

import android.view.View;

import butterknife.ButterKnife;

public class ArticleInnerView3$$ViewInjector<T extends com.talrabex.privelor.ui.ArticleInnerView3> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755200, "field 'favoriteContainer'");
    target.favoriteContainer = view;
  }

  /**
   * Clears the single field inject assigned, releasing the view.
   */
  @Override public void reset(T target) {
    target.favoriteContainer = null;
  }
}
