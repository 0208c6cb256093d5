/*
 * Binds the toolbar, pager and tab strip from a view tree into the fragment's fields, and routes
 * clicks on two more views to the fragment's onClick through debouncing listeners. inject must run
 * before those fields are used, as ConnectWithEmailFragment.onViewCreated does. findRequiredView
 * fails when a view is absent instead of leaving a null field.
 */
package com.talrabex.privelor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.widget.SlidingTabLayout;

public class ConnectWithEmailFragment$$ViewInjector<T extends ConnectWithEmailFragment>
  implements ButterKnife.Injector<T>
{
  /**
   * target is final so the two anonymous listeners can capture it. Both clicks reach the same
   * onClick, which tells them apart by view id.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.toolbar = ((PrivelorToolbar)finder.castView((View)finder.findRequiredView(source, 2131755272, "field 'toolbar'"), 2131755272, "field 'toolbar'"));
    target.pager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, 2131755141, "field 'pager'"), 2131755141, "field 'pager'"));
    target.tabs = ((SlidingTabLayout)finder.castView((View)finder.findRequiredView(source, 2131755140, "field 'tabs'"), 2131755140, "field 'tabs'"));
    ((View)finder.findRequiredView(source, 2131755142, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    ((View)finder.findRequiredView(source, 2131755143, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
  }
  
  /**
   * Clears only the three field references; the click listeners stay set on their views.
   */
  @Override
  public void reset(T target)
  {
    target.toolbar = null;
    target.pager = null;
    target.tabs = null;
  }
}
