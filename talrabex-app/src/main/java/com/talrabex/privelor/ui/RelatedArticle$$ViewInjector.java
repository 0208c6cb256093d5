/*
 * Binds RelatedArticle's title, source icon and source text fields: inject looks up each required
 * view by id in source, casts it to the field's type and assigns it, and reset sets all three back
 * to null.
 */
package com.talrabex.privelor.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class RelatedArticle$$ViewInjector<T extends RelatedArticle> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name appears in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.source_icon, "field 'sourceImageView'");
    target.sourceImageView = finder.castView(view, R.id.source_icon, "field 'sourceImageView'");
    view = finder.findRequiredView(source, R.id.source_text, "field 'sourceTextView'");
    target.sourceTextView = finder.castView(view, R.id.source_text, "field 'sourceTextView'");
  }

  @Override public void reset(T target) {
    target.titleTextView = null;
    target.sourceImageView = null;
    target.sourceTextView = null;
  }
}
