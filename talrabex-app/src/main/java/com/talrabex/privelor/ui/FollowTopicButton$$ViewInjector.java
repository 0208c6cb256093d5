/*
 * Binds the icon and text views of a FollowTopicButton by resource id and clears both references
 * again on reset.
 */
package com.talrabex.privelor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FollowTopicButton$$ViewInjector<T extends FollowTopicButton> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found, so injection only works on a source that
    // contains both views.
    view = (View) finder.findRequiredView(source, 2131755428, "field 'icon'");
    target.iconView = (ImageView) finder.castView(view, 2131755428, "field 'icon'");
    view = (View) finder.findRequiredView(source, 2131755429, "field 'text'");
    target.textView = (TextView) finder.castView(view, 2131755429, "field 'text'");
  }

  @Override public void reset(T target) {
    target.iconView = null;
    target.textView = null;
  }
}
