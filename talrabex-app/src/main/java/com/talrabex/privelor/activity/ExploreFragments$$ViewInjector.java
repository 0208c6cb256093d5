/*
 * Binds the list, loading, error and toolbar views of a view tree into the package-visible fields
 * of an ExploreFragments target, failing if any of them is missing; reset clears all four. The
 * type parameter accepts any subclass of ExploreFragments.
 */
package com.talrabex.privelor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talrabex.privelor.ui.PrivelorToolbar;

public class ExploreFragments$$ViewInjector<T extends ExploreFragments>
  implements ButterKnife.Injector<T>
{
  /**
   * Runs from ButterKnife.inject in ExploreFragments.onViewCreated, before any of the show methods
   * use these fields.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.listView = ((ListView)finder.castView((View)finder.findRequiredView(source, 2131755144, "field 'listView'"), 2131755144, "field 'listView'"));
    target.loadingView = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, 2131755161, "field 'loadingView'"), 2131755161, "field 'loadingView'"));
    target.errorView = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131755270, "field 'errorView'"), 2131755270, "field 'errorView'"));
    target.toolbar = ((PrivelorToolbar)finder.castView((View)finder.findRequiredView(source, 2131755272, "field 'toolbar'"), 2131755272, "field 'toolbar'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.listView = null;
    target.loadingView = null;
    target.errorView = null;
    target.toolbar = null;
  }
}
