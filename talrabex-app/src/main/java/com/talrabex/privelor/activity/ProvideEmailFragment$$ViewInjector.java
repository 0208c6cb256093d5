/*
 * Binds the toolbar and email field of ProvideEmailFragment, and routes clicks on the terms,
 * privacy and OK buttons to the fragment's onClick, which tells them apart by view id. reset
 * clears only the two fields; the click listeners stay on their views.
 */
package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talrabex.privelor.R;

public class ProvideEmailFragment$$ViewInjector<T extends ProvideEmailFragment> implements ButterKnife.Injector<T> {
  
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.email_text, "field 'emailText'");
    target.emailText = finder.castView(view, R.id.email_text, "field 'emailText'");
    // These three views are looked up only to attach listeners and are not stored; each must
    // exist, or inject fails with a message naming the onClick method.
    view = finder.findRequiredView(source, R.id.terms_button, "method 'onClick'");
    view.setOnClickListener(new TermsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.privacy_button, "method 'onClick'");
    view.setOnClickListener(new PrivacyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ok_button, "method 'onClick'");
    view.setOnClickListener(new OkClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.emailText = null;
  }

  /**
   * DebouncingOnClickListener ignores a further click that comes in before the main thread has run
   * the re-enable step it posts after a click, so a quick double tap calls doClick once.
   */
  static class TermsClickListener extends DebouncingOnClickListener {
    final ProvideEmailFragment$$ViewInjector injector;
    final ProvideEmailFragment fragment;

    TermsClickListener(ProvideEmailFragment$$ViewInjector injector, ProvideEmailFragment fragment) {
      this.injector = injector;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      // Passes the clicked view on, so onClick sees the terms button's id.
      fragment.onClick(view);
    }
  }

  static class PrivacyClickListener extends DebouncingOnClickListener {
    final ProvideEmailFragment$$ViewInjector injector;
    final ProvideEmailFragment fragment;

    PrivacyClickListener(ProvideEmailFragment$$ViewInjector injector, ProvideEmailFragment fragment) {
      this.injector = injector;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }

  static class OkClickListener extends DebouncingOnClickListener {
    final ProvideEmailFragment$$ViewInjector injector;
    final ProvideEmailFragment fragment;

    OkClickListener(ProvideEmailFragment$$ViewInjector injector, ProvideEmailFragment fragment) {
      this.injector = injector;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      // The OK button's id leads onClick to submit the email.
      fragment.onClick(view);
    }
  }
}
