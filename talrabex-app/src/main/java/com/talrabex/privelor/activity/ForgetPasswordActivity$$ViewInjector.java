/*
 * Binds the email EditText and the send button of ForgetPasswordActivity by id, and nulls both in
 * reset. The button field is a plain View, so findRequiredView's result is assigned without a
 * cast.
 */
package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class ForgetPasswordActivity$$ViewInjector<T extends com.talrabex.privelor.activity.ForgetPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email, "field 'emailText'");
    target.emailText = finder.castView(view, R.id.email, "field 'emailText'");
    view = finder.findRequiredView(source, R.id.send_recovery_email, "field 'sendRecoveryEmailButton'");
    target.sendRecoveryEmailButton = view;
  }

  @Override public void reset(T target) {
    target.emailText = null;
    target.sendRecoveryEmailButton = null;
  }
}
