/*
 * Binds the favorite container of an ArticleInnerView1 by id during injection, and fails if no
 * view with that id exists.
 */
package com.talrabex.privelor.ui;

import android.view.View;

import butterknife.ButterKnife;

public class ArticleInnerView1$$ViewInjector<T extends com.talrabex.privelor.ui.ArticleInnerView1> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755200, "field 'favoriteContainer'");
    target.favoriteContainer = view;
  }

  /**
   * Drops the reference so the target no longer holds the bound view.
   */
  @Override public void reset(T target) {
    target.favoriteContainer = null;
  }
}
