/*
 * Binds SettingsItemSwitchView's switchLabelView, theSwitch and iconView. Each is looked up as a
 * required view by id in source and cast to its field type. unbind resets the same three fields to
 * null.
 */
package id.co.privelor.android.ui.settings.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.R;

public class SettingsItemSwitchView$$ViewBinder<T extends SettingsItemSwitchView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821018, "field 'switchLabelView'");
    target.switchLabelView = finder.castView(view, 2131821018, "field 'switchLabelView'");
    view = finder.findRequiredView(source, 2131821017, "field 'theSwitch'");
    target.theSwitch = finder.castView(view, 2131821017, "field 'theSwitch'");
    // iconView's id comes from the imported com.facebook R class rather than a numeric id.
    view = finder.findRequiredView(source, R.id.icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.icon, "field 'iconView'");
  }

  @Override public void unbind(T target) {
    target.switchLabelView = null;
    target.theSwitch = null;
    target.iconView = null;
  }
}
