/*
 * Binds the article detail screen's view pager: inject looks up the required view by its resource
 * id and casts it into target.viewPager, and reset sets that field back to null.
 */
package com.talrabex.privelor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

public class ArticleDetailActivity$$ViewInjector<T extends com.talrabex.privelor.activity.ArticleDetailActivity> implements ButterKnife.Injector<T> { @Override public void inject(ButterKnife.Finder finder, T target, Object source) { View view; view = (View) finder.findRequiredView(source, 2131755128, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, 2131755128, "field 'viewPager'"); }

  @Override public void reset(T target) {
    target.viewPager = null;
  } }
