/*
 * Looks up four required views by resource id in the source and casts each onto the target's
 * toolbar, listView, loadingView and empty fields. The quoted strings name the field in lookup
 * errors. reset nulls the same four fields so the target no longer holds those views.
 */
package com.talrabex.privelor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.ui.PrivelorToolbar;

public class ExploreSearchFragment$$ViewInjector<T extends ExploreSearchFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755272, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131755272, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131755144, "field 'listView'");
    target.listView = finder.castView(view, 2131755144, "field 'listView'");
    view = finder.findRequiredView(source, 2131755161, "field 'loadingView'");
    target.loadingView = finder.castView(view, 2131755161, "field 'loadingView'");
    view = finder.findRequiredView(source, 2131755146, "field 'empty'");
    target.empty = finder.castView(view, 2131755146, "field 'empty'");
  }

  /**
   * Must clear every field that inject sets, so the two methods need to change together.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.listView = null;
    target.loadingView = null;
    target.empty = null;
  }
}
