/*
 * Binds the source icon and source name views of an ArticleMetaView, casting each found view to
 * its field's type; both are required, so injection fails if either id is absent.
 */
package com.talrabex.privelor.ui;

import android.view.View;

import butterknife.ButterKnife;

public class ArticleMetaView$$ViewInjector<T extends com.talrabex.privelor.ui.ArticleMetaView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755419, "field 'sourceIcon'");
    target.sourceIcon = finder.castView(view, 2131755419, "field 'sourceIcon'");
    view = finder.findRequiredView(source, 2131755420, "field 'sourceName'");
    target.sourceName = finder.castView(view, 2131755420, "field 'sourceName'");
  }

  /**
   * Clears both fields set by inject, releasing the views.
   */
  @Override public void reset(T target) {
    target.sourceIcon = null;
    target.sourceName = null;
  }
}
