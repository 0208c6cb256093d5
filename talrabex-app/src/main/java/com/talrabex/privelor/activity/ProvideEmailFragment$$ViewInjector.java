package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class ProvideEmailFragment$$ViewInjector<T extends ProvideEmailFragment> implements ButterKnife.Injector<T> {
  
  /**
   * Besides fields, wires terms, privacy and OK buttons to the fragment's onClick through
   * debounced listeners.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.email_text, "field 'emailText'");
    target.emailText = finder.castView(view, R.id.email_text, "field 'emailText'");
    view = finder.findRequiredView(source, R.id.terms_button, "method 'onClick'");
    view.setOnClickListener(new ProvideEmailFragment$$ViewInjector$1(this, target));
    view = finder.findRequiredView(source, R.id.privacy_button, "method 'onClick'");
    view.setOnClickListener(new ProvideEmailFragment$$ViewInjector$2(this, target));
    view = finder.findRequiredView(source, R.id.ok_button, "method 'onClick'");
    view.setOnClickListener(new ProvideEmailFragment$$ViewInjector$3(this, target));
  }

  /**
   * Only fields are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.emailText = null;
  }
}
