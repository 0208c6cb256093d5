/*
 * Binds the apiEndpoints TextView of a PlayModeActivity from its view tree, and clears it again on
 * unbind.
 */
package id.co.privelor.android.playmode.ui;

import android.view.View;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class PlayModeActivity$$ViewBinder<T extends PlayModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view with this id exists, so a bind that returns always leaves
    // the field set.
    view = finder.findRequiredView(source, R.id.apiEndpoints, "field 'apiEndpoints'");
    target.apiEndpoints = finder.castView(view, R.id.apiEndpoints, "field 'apiEndpoints'");
  }

  @Override public void unbind(T target) {
    target.apiEndpoints = null;
  }
}
