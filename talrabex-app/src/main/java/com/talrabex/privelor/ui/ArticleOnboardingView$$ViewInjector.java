/*
 * Binds the content label of an ArticleOnboardingView and wires two required buttons to its
 * dismiss and agree methods through click listeners.
 */
package com.talrabex.privelor.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ArticleOnboardingView$$ViewInjector<T extends com.talrabex.privelor.ui.ArticleOnboardingView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755321, "field 'contentLabel'");
    target.contentLabel = finder.castView(view, 2131755321, "field 'contentLabel'");
    view = finder.findRequiredView(source, 2131755319, "method 'onDismissClick'");
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap reaches onDismissClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onDismissClick();
      }
    });
    view = finder.findRequiredView(source, 2131755322, "method 'onAgreeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onAgreeClick();
      }
    });
  }

  /**
   * Only the label is cleared; the click listeners remain on the buttons.
   */
  @Override public void reset(T target) {
    target.contentLabel = null;
  }
}
