/*
 * Binds ConnectFragment's toolbar field and attaches click handling to six views of its layout.
 * Each of those views forwards to the fragment's single onClick, which tells them apart by view
 * id. findRequiredView throws if a view is absent, so the inflated layout must contain every one
 * of these ids.
 */
package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talrabex.privelor.ui.PrivelorToolbar;

public class ConnectFragment$$ViewInjector<T extends com.talrabex.privelor.activity.ConnectFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is looked up first and then cast to PrivelorToolbar. The quoted string only labels
    // the binding in error messages.
    view = finder.findRequiredView(source, 2131755272, "field 'toolbar'");
    target.toolbar = (PrivelorToolbar) finder.castView(view, 2131755272, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131755159, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread's next loop, so a
    // rapid double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131755155, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131755157, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131755158, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131755142, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131755143, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the toolbar reference is cleared. The click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
