/*
 * Wires the allow button in the dialog layout to onButtonAllowClicked, failing in findRequiredView
 * if that id is absent. The debouncing listener ignores rapid repeat clicks, and unbind has
 * nothing to release because no view is stored.
 */
package id.co.privelor.android.location;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import id.co.privelor.android.R;

public class LocationDialogFragment$$ViewBinder<T extends LocationDialogFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_allow, "method 'onButtonAllowClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonAllowClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
