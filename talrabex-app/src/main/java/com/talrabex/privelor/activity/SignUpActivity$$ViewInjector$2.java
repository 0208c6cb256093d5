package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click filtering comes from the butterknife base class; any click that reaches doClick is passed
 * to SignUpActivity.onClick.
 */
class SignUpActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final SignUpActivity$$ViewInjector injector;
  final SignUpActivity activity;

  SignUpActivity$$ViewInjector$2(SignUpActivity$$ViewInjector injector, SignUpActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
