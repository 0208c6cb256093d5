/*
 * Binds TabletMainActivity's drawer layout, toolbar and content container fields to views looked
 * up by id in the given source, and reset sets the same three fields back to null. Each lookup
 * uses findRequiredView, so a layout that lacks any of the three ids makes inject fail instead of
 * leaving a field null.
 */
package com.talrabex.privelor.activity.tablet;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class TabletMainActivity$$ViewInjector<T extends TabletMainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, R.id.contentContainer, "field 'contentContainer'");
  }

  @Override public void reset(T target) {
    target.drawerLayout = null;
    target.toolbar = null;
    target.contentContainer = null;
  }
}
