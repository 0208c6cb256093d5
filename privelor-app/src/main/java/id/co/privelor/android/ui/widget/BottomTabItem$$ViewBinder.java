/*
 * Looks up BottomTabItem's title TextView and icon ImageView by id in the given source and casts
 * them into the target's fields, failing if either is missing; unbind drops both references.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class BottomTabItem$$ViewBinder<T extends BottomTabItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'");
    target.tabTitle = finder.castView(view, R.id.tab_title, "field 'tabTitle'");
    view = finder.findRequiredView(source, R.id.tab_icon, "field 'tabIcon'");
    target.tabIcon = finder.castView(view, R.id.tab_icon, "field 'tabIcon'");
  }

  @Override public void unbind(T target) {
    target.tabTitle = null;
    target.tabIcon = null;
  }
}
