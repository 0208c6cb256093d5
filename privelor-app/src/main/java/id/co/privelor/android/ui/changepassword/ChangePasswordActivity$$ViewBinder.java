/*
 * Binds the ChangePasswordActivity's annotated fields to views found in the given source and
 * connects the confirm button to changePassword. bind must run before the activity reads any of
 * those fields, and unbind sets them to null again.
 */
package id.co.privelor.android.ui.changepassword;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view has the id, and the quoted label names the field in that
    // error; the same id is passed to castView to assign the field's type.
    view = finder.findRequiredView(source, 2131820700, "field 'loadingView'");
    target.loadingView = finder.castView(view, 2131820700, "field 'loadingView'");
    view = finder.findRequiredView(source, 2131820694, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, 2131820694, "field 'oldPassword'");
    view = finder.findRequiredView(source, 2131820696, "field 'newPassword'");
    target.newPassword = finder.castView(view, 2131820696, "field 'newPassword'");
    view = finder.findRequiredView(source, 2131820698, "field 'verifyNewPassword'");
    target.verifyNewPassword = finder.castView(view, 2131820698, "field 'verifyNewPassword'");
    view = finder.findRequiredView(source, R.id.action_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.action_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820693, "field 'oldPassworTil'");
    target.oldPassworTil = finder.castView(view, 2131820693, "field 'oldPassworTil'");
    view = finder.findRequiredView(source, 2131820695, "field 'newPasswordTil'");
    target.newPasswordTil = finder.castView(view, 2131820695, "field 'newPasswordTil'");
    view = finder.findRequiredView(source, 2131820697, "field 'verifyNewPasswordTil'");
    target.verifyNewPasswordTil = finder.castView(view, 2131820697, "field 'verifyNewPasswordTil'");
    // The click target is only looked up and given a listener; no field holds it, so unbind does
    // not touch it.
    view = finder.findRequiredView(source, 2131820699, "method 'changePassword'");
    // The debouncing listener ignores repeated taps that arrive close together, so one tap starts
    // one changePassword call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.changePassword(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.loadingView = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.verifyNewPassword = null;
    target.toolbar = null;
    target.oldPassworTil = null;
    target.newPasswordTil = null;
    target.verifyNewPasswordTil = null;
  }
}
