/*
 * Wires the skip and login buttons in a LoginDialogFragment's view to its onCancelButtonClick and
 * onLoginButtonClick methods.
 */
package id.co.privelor.android.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import id.co.privelor.android.R;

public class LoginDialogFragment$$ViewBinder<T extends LoginDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the string names the bound method in
    // that error.
    view = finder.findRequiredView(source, R.id.btn_skip, "method 'onCancelButtonClick'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps triggers the
    // action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onLoginButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginButtonClick();
      }
    });
  }

  /**
   * Nothing to release, since only listeners and no fields were bound.
   */
  @Override
  public void unbind(T target) {
  }
}
