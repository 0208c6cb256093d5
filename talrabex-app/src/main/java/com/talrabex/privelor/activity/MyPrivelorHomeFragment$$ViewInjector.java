/*
 * Looks up the required view with the list id in the source, casts it to a ListView and stores it
 * in the home fragment's listView field; reset sets that field back to null.
 */
package com.talrabex.privelor.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class MyPrivelorHomeFragment$$ViewInjector<T extends com.talrabex.privelor.activity.MyPrivelorHomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, 2131755144, "field 'listView'"), 2131755144,
        "field 'listView'");
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
