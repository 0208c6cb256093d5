/*
 * Binds SettingsFragment's profile header and its two view arrays from the inflated layout; unbind
 * clears all three fields. Every view is required, so a layout missing any of these ids fails at
 * bind time rather than leaving a null slot. The order of ids in each arrayOf call sets the
 * positions that SettingsFragment reads by index. Reordering either list changes which view the
 * fragment hides, wires or logs.
 */
package id.co.privelor.android.ui.settings;

import android.view.View;

import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.settings.widget.SettingsItemMenuView;
import id.co.privelor.android.ui.settings.widget.SettingsItemSwitchView;
import id.co.privelor.android.ui.settings.widget.SettingsProfileView;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_user_profile, "field 'userProfile'");
    target.userProfile = finder.<SettingsProfileView>castView(view, R.id.settings_user_profile, "field 'userProfile'");
    // Positions: 0 notification, 1 night mode, 2 image. onCreateView, onResume and onPause use
    // exactly these indexes.
    target.settingsItemSwitchViews = ButterKnife.Finder.arrayOf(
        finder.<SettingsItemSwitchView>findRequiredView(source, R.id.settings_item_switch_notification, "field 'settingsItemSwitchViews'"),
        finder.<SettingsItemSwitchView>findRequiredView(source, R.id.settings_item_switch_night_mode, "field 'settingsItemSwitchViews'"),
        finder.<SettingsItemSwitchView>findRequiredView(source, R.id.settings_item_switch_image, "field 'settingsItemSwitchViews'")
    );
    // Positions 0 to 10 follow these ids in order. The fragment reads 0, 1, 8, 9 and 10 directly,
    // so inserting an id shifts the rows they point to.
    target.settingsItemMenuViews = ButterKnife.Finder.arrayOf(
        finder.<SettingsItemMenuView>findRequiredView(source, R.id.settings_item_account, "field 'settingsItemMenuViews'"),
        finder.<SettingsItemMenuView>findRequiredView(source, R.id.settings_item_account_guest, "field 'settingsItemMenuViews'"),
        finder.<SettingsItemMenuView>findRequiredView(source, R.id.settings_item_promo_code, "field 'settingsItemMenuViews'"),
        finder.<SettingsItemMenuView>findRequiredView(source, R.id.settings_item_invite_friends, "field 'settingsItemMenuViews'"),
        finder.<SettingsItemMenuView>findRequiredView(source, R.id.settings_item_feedback, "field 'settingsItemMenuViews'"),
        finder.<SettingsItemMenuView>findRequiredView(source, R.id.settings_item_give_review, "field 'settingsItemMenuViews'"),
        finder.<SettingsItemMenuView>findRequiredView(source, R.id.settings_item_about, "field 'settingsItemMenuViews'"),
        finder.<SettingsItemMenuView>findRequiredView(source, R.id.item_my_privelor, "field 'settingsItemMenuViews'"),
        finder.<SettingsItemMenuView>findRequiredView(source, R.id.item_edit_profile, "field 'settingsItemMenuViews'"),
        finder.<SettingsItemMenuView>findRequiredView(source, R.id.sign_out, "field 'settingsItemMenuViews'"),
        finder.<SettingsItemMenuView>findRequiredView(source, R.id.top_pick, "field 'settingsItemMenuViews'")
    );
  }

  @Override public void unbind(T target) {
    target.userProfile = null;
    target.settingsItemSwitchViews = null;
    // After this the arrays are null, so the fragment's resume and pause code must not run between
    // unbind and the next bind.
    target.settingsItemMenuViews = null;
  }
}
