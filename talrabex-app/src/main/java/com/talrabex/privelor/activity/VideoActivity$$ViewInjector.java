/*
 * Binds a VideoActivity's web view, progress bar and toolbar from the views found under
 * R.id.webview, R.id.progress_bar and R.id.appbar, and clears all three again on reset;
 * findRequiredView fails when an id is absent, so the layout must hold each of them.
 */
package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class VideoActivity$$ViewInjector<T extends VideoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webView = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.appbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.webView = null;
    target.progressBar = null;
    target.toolbar = null;
  }
}
