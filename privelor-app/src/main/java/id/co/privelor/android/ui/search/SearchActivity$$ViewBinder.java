/*
 * Looks up a SearchActivity's toolbar and content container by resource id and casts them into its
 * fields, failing with the quoted field description if either view is missing. Unbind sets both
 * fields back to null so the views are no longer held.
 */
package id.co.privelor.android.ui.search;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.action_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, R.id.content_container, "field 'contentContainer'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.contentContainer = null;
  }
}
