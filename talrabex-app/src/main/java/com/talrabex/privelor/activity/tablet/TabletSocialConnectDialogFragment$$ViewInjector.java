/*
 * Binds three views of the target to its fields and sends clicks on five more views to
 * target.onClick. It looks each view up by ID in source and casts the first three into toolbar,
 * loadingView and signUpWording. The other five get a DebouncingOnClickListener, which drops extra
 * clicks until it re-enables itself.
 */
package com.talrabex.privelor.activity.tablet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TabletSocialConnectDialogFragment$$ViewInjector<T extends com.talrabex.privelor.activity.tablet.TabletSocialConnectDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the ID is absent from source, so
    // every one of these eight views must exist in the inflated layout.
    view = finder.findRequiredView(source, 2131755272, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131755272, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131755161, "field 'loadingView'");
    target.loadingView = finder.castView(view, 2131755161, "field 'loadingView'");
    view = finder.findRequiredView(source, 2131755156, "field 'signUpWording'");
    target.signUpWording = finder.castView(view, 2131755156, "field 'signUpWording'");
    // All five click bindings share one handler: target.onClick tells them apart by view ID and
    // throws for any ID it does not list.
    view = finder.findRequiredView(source, 2131755157, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131755158, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131755159, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131755142, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131755143, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three view fields are cleared here; the click listeners attached in inject stay on
   * their views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.loadingView = null;
    target.signUpWording = null;
  }
}
