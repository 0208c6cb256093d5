/*
 * Binds the edit fragment's listView field to the required drag-sort list view found by its id in
 * the source, and clears that field again on reset.
 */
package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mobeta.android.dslv.DragSortListView;

public class MyPrivelorEditFragment$$ViewInjector<T extends com.talrabex.privelor.activity.MyPrivelorEditFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.listView = (DragSortListView) finder.castView((View) finder.findRequiredView(source, 2131755144, "field 'listView'"), 2131755144,
        "field 'listView'");
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
