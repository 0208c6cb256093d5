/*
 * Binds SettingsItemHeaderView's headerLabelView by finding the required view with the given id in
 * source and casting it to the field's type; unbind clears the field to null.
 */
package id.co.privelor.android.ui.settings.widget;

import android.view.View;

import butterknife.ButterKnife;

public class SettingsItemHeaderView$$ViewBinder<T extends SettingsItemHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820805, "field 'headerLabelView'");
    target.headerLabelView = finder.castView(view, 2131820805, "field 'headerLabelView'");
  }

  @Override public void unbind(T target) {
    target.headerLabelView = null;
  }
}
