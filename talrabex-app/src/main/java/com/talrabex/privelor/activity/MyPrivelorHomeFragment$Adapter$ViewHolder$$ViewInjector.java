/*
 * Fills a topic row's holder from its inflated view: root gets the required view by one id and
 * title the required TextView by another. Both must exist or the lookup fails, and reset nulls
 * both fields.
 */
package com.talrabex.privelor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyPrivelorHomeFragment$Adapter$ViewHolder$$ViewInjector<T extends com.talrabex.privelor.activity.MyPrivelorHomeFragment.Adapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.root = (View) finder.findRequiredView(source, 2131755312, "field 'root'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, 2131755313, "field 'title'"), 2131755313, "field 'title'");
  }

  @Override public void reset(T target) {
    target.root = null;
    target.title = null;
  }
}
