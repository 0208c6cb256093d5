/*
 * Binds SettingsItemMenuView's iconView, menuLabelView and badgeView. Each is found as a required
 * view by id in source and cast to its field type. unbind clears all three fields to null so the
 * target no longer holds those views.
 */
package id.co.privelor.android.ui.settings.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.R;

public class SettingsItemMenuView$$ViewBinder<T extends SettingsItemMenuView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.icon, "field 'iconView'");
    view = finder.findRequiredView(source, 2131821016, "field 'menuLabelView'");
    target.menuLabelView = finder.castView(view, 2131821016, "field 'menuLabelView'");
    view = finder.findRequiredView(source, 2131820847, "field 'badgeView'");
    target.badgeView = finder.castView(view, 2131820847, "field 'badgeView'");
  }

  @Override public void unbind(T target) {
    target.iconView = null;
    target.menuLabelView = null;
    target.badgeView = null;
  }
}
