/*
 * Binds SignUpActivity's views when inject runs. For each of four ids it asks the finder for the
 * view inside source and stores one of them in target.skipText. It attaches to each view a
 * debouncing listener that passes the click to target.onClick, where the view id decides the
 * action. All four listener classes behave the same and differ only in name. reset clears the one
 * field it set and leaves the listeners on the views.
 */
package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SignUpActivity$$ViewInjector<T extends SignUpActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    (target.skipText = (View)finder.findRequiredView(source, 2131755171, "field 'skipText' and method 'onClick'")).setOnClickListener(new SkipClickListener(this, target));
    ((View)finder.findRequiredView(source, 2131755169, "method 'onClick'")).setOnClickListener(new TwitterClickListener(this, target));
    ((View)finder.findRequiredView(source, 2131755167, "method 'onClick'")).setOnClickListener(new FacebookClickListener(this, target));
    ((View)finder.findRequiredView(source, 2131755168, "method 'onClick'")).setOnClickListener(new EmailClickListener(this, target));
  }
  
  @Override
  public void reset(T target)
  {
    target.skipText = null;
  }

  /**
   * DebouncingOnClickListener receives the raw click and calls doClick, so a rapid second tap can
   * be dropped before it reaches the activity.
   */
  static class SkipClickListener extends DebouncingOnClickListener {
    final SignUpActivity$$ViewInjector injector;
    final SignUpActivity activity;

    SkipClickListener(SignUpActivity$$ViewInjector injector, SignUpActivity activity) {
      super();
      this.injector = injector;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      // Passing the view on lets SignUpActivity.onClick switch on its id.
      this.activity.onClick(view);
    }
  }

  static class TwitterClickListener extends DebouncingOnClickListener {
    final SignUpActivity$$ViewInjector injector;
    final SignUpActivity activity;

    TwitterClickListener(SignUpActivity$$ViewInjector injector, SignUpActivity activity) {
      super();
      this.injector = injector;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      this.activity.onClick(view);
    }
  }

  static class FacebookClickListener extends DebouncingOnClickListener {
    final SignUpActivity$$ViewInjector injector;
    final SignUpActivity activity;

    FacebookClickListener(SignUpActivity$$ViewInjector injector, SignUpActivity activity) {
      super();
      this.injector = injector;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      this.activity.onClick(view);
    }
  }

  static class EmailClickListener extends DebouncingOnClickListener {
    final SignUpActivity$$ViewInjector injector;
    final SignUpActivity activity;

    EmailClickListener(SignUpActivity$$ViewInjector injector, SignUpActivity activity) {
      super();
      this.injector = injector;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      this.activity.onClick(view);
    }
  }
}
