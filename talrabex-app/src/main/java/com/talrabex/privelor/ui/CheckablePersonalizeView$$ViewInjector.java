/*
 * Binds a CheckablePersonalizeView's icon and text fields. Each one is found as a required child
 * view in the given source by its numeric id and cast to the field's type. reset sets both fields
 * back to null.
 */
package com.talrabex.privelor.ui;

import android.view.View;

import butterknife.ButterKnife;

public class CheckablePersonalizeView$$ViewInjector<T extends CheckablePersonalizeView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131755096, "field 'icon'");
        target.icon = finder.castView(view, 2131755096, "field 'icon'");
        view = finder.findRequiredView(source, 2131755313, "field 'text'");
        target.text = finder.castView(view, 2131755313, "field 'text'");
      }

    @Override public void reset(T target) {
        target.icon = null;
        target.text = null;
      }
  }
