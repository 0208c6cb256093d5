/*
 * Connects the activity's layout to its fields and its click handler. bind looks up each required
 * view by id, casts it into the matching field, and wires the send button to
 * onSendRecoveryButtonClick. unbind clears the three view fields; the listener stays attached to
 * the button view.
 */
package id.co.privelor.android.ui.forgotpassword;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import id.co.privelor.android.R;

public class ForgotPasswordActivity$$ViewBinder<T extends id.co.privelor.android.ui.forgotpassword.ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.action_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.til_email, "field 'emailTil'");
    target.emailTil = finder.castView(view, R.id.til_email, "field 'emailTil'");
    view = finder.findRequiredView(source, R.id.et_enter_email, "field 'emailInput'");
    target.emailInput = finder.castView(view, R.id.et_enter_email, "field 'emailInput'");
    view = finder.findRequiredView(source, R.id.btn_send_recovery_setting, "method 'onSendRecoveryButtonClick'");
    // The debouncing listener collapses rapid repeated taps, so one burst of taps does not submit
    // the email more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onSendRecoveryButtonClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.emailTil = null;
    target.emailInput = null;
  }
}
