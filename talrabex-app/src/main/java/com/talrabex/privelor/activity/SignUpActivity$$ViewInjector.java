package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Each bound id must also be a case in SignUpActivity.onClick, or a click throws
 * IllegalStateException there.
 */
public class SignUpActivity$$ViewInjector<T extends SignUpActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    (target.skipText = (View)finder.findRequiredView(source, 2131755171, "field 'skipText' and method 'onClick'")).setOnClickListener(new SignUpActivity$$ViewInjector$1(this, target));
    ((View)finder.findRequiredView(source, 2131755169, "method 'onClick'")).setOnClickListener(new SignUpActivity$$ViewInjector$2(this, target));
    ((View)finder.findRequiredView(source, 2131755167, "method 'onClick'")).setOnClickListener(new SignUpActivity$$ViewInjector$3(this, target));
    ((View)finder.findRequiredView(source, 2131755168, "method 'onClick'")).setOnClickListener(new SignUpActivity$$ViewInjector$4(this, target));
  }
  
  @Override
  public void reset(T target)
  {
    // Only skipText is kept as a field; the other three views keep their listeners.
    target.skipText = null;
  }
}
