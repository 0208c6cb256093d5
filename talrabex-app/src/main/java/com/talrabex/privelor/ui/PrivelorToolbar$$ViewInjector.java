/*
 * Binds the toolbar's title text view and back button by resource id and sets both fields to null
 * on reset.
 */
package com.talrabex.privelor.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PrivelorToolbar$$ViewInjector<T extends PrivelorToolbar> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, and findRequiredView fails if either is missing from the source.
    view = (View) finder.findRequiredView(source, 2131755416, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, 2131755416, "field 'titleView'");
    view = (View) finder.findRequiredView(source, 2131755415, "field 'backButtonView'");
    target.backButton = (ImageButton) finder.castView(view, 2131755415, "field 'backButtonView'");
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.backButton = null;
  }
}
