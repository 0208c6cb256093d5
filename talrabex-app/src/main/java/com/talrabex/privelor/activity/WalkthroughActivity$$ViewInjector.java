package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

/**
 * Binds the view with id R.id.start to startButton when injected and clears it on reset;
 * findRequiredView fails if the layout lacks that id.
 */
public class WalkthroughActivity$$ViewInjector<T extends WalkthroughActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start, "field 'start'");
    target.startButton = view;
  }

  @Override public void reset(T target) {
    target.startButton = null;
  }
}
