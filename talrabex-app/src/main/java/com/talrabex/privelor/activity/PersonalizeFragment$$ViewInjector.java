/*
 * Binds the toolbar, category container and done button of the personalize layout into the
 * fragment's fields, and sets those fields back to null on reset.
 */
package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class PersonalizeFragment$$ViewInjector<T extends PersonalizeFragment> implements ButterKnife.Injector<T> {
  
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field when the id is absent from the inflated
    // layout, so all three views must exist.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.categories_container, "field 'categoriesContainer'");
    target.categoriesContainer = finder.castView(view, R.id.categories_container, "field 'categoriesContainer'");
    view = finder.findRequiredView(source, R.id.done_button, "field 'doneButton'");
    target.doneButton = finder.castView(view, R.id.done_button, "field 'doneButton'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.categoriesContainer = null;
    target.doneButton = null;
  }
}
