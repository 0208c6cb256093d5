/*
 * Binds the required toolbar view of a MyPrivelorFragment from the given source and nulls it on
 * reset; the fragment calls inject with its created view before it uses the toolbar.
 */
package com.talrabex.privelor.activity.tablet;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class MyPrivelorFragment$$ViewInjector<T extends MyPrivelorFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablet_my_privelor_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tablet_my_privelor_toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
