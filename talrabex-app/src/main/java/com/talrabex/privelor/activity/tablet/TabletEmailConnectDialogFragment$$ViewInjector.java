/*
 * Binds the email connect dialog's views and clicks. inject looks up the toolbar, pager, tabs and
 * loading overlay by id and stores them in the fragment's package-private fields. It then hooks
 * the terms and privacy views to the fragment's single onClick. reset clears the four fields but
 * leaves the click listeners in place.
 */
package com.talrabex.privelor.activity.tablet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talrabex.privelor.R;

/**
 * Knife binder for {@link TabletEmailConnectDialogFragment}
 */
public class TabletEmailConnectDialogFragment$$ViewInjector<T extends TabletEmailConnectDialogFragment>
    implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here, and the quoted field
   * or method text names the member in that failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.pager = finder.castView(finder.<View>findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    target.tabs = finder.castView(finder.<View>findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.loadingView = finder.castView(finder.<View>findRequiredView(source, R.id.loading_view, "field 'loadingView'"), R.id.loading_view, "field 'loadingView'");
    // Both links use a debouncing listener that ignores clicks arriving before it re-enables
    // itself. Both forward to the same onClick, which tells them apart by view id.
    finder.<View>findRequiredView(source, R.id.open_terms, "method 'onClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    finder.<View>findRequiredView(source, R.id.open_privacy, "method 'onClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.pager = null;
    target.tabs = null;
    target.loadingView = null;
  }
}
