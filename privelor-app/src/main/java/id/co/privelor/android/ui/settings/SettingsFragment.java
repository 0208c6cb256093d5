/*
 * Builds the settings screen: three preference switches, eleven menu rows, and a profile header
 * that depends on whether the account is a guest. Clicks go to a Controller, which must be the
 * hosting context, and switch clicks also send an analytics log of the setting's current value.
 * Views are bound in onCreateView and released in onDestroyView. Switches listen to AppSettings
 * only between onResume and onPause. The code reads both bound arrays by position, in the id order
 * of their @Bind lists.
 */
package id.co.privelor.android.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.ui.BaseFragment;
import id.co.privelor.android.ui.favorites.FavoritesActivity;
import id.co.privelor.android.ui.settings.widget.SettingsItemMenuView;
import id.co.privelor.android.ui.settings.widget.SettingsItemSwitchView;
import id.co.privelor.android.ui.settings.widget.SettingsProfileView;

import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.LogSender;
import unnamed.StringUtils;

public final class SettingsFragment extends BaseFragment {

  /**
   * These three fields are set by the injector in onAttach, so they can be used from onCreateView
   * on.
   */
  AccountHelper accountHelper;
  AppSettings settingsManager;
  LogSender analyticsLogger;

  /**
   * Taken from the host in onAttach; setController can replace it.
   */
  private Controller controller;

  @Bind(R.id.settings_user_profile) SettingsProfileView userProfile;
  /**
   * Index order matters: 0 account, 1 account_guest, 8 item_edit_profile, 9 sign_out and 10
   * top_pick are used by position below.
   */
  @Bind({ R.id.settings_item_account, R.id.settings_item_account_guest, R.id.settings_item_promo_code,
      R.id.settings_item_invite_friends, R.id.settings_item_feedback, R.id.settings_item_give_review,
      R.id.settings_item_about, R.id.item_my_privelor, R.id.item_edit_profile, R.id.sign_out, R.id.top_pick })
      SettingsItemMenuView[] settingsItemMenuViews;
  @Bind({ R.id.settings_item_switch_notification, R.id.settings_item_switch_night_mode, R.id
      .settings_item_switch_image }) SettingsItemSwitchView[] settingsItemSwitchViews;

  public SettingsFragment() {
    // Required empty public constructor
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Fails as soon as the fragment is attached when the host cannot receive clicks, not at the
    // first click.
    if (!(context instanceof Controller)) {
      throw new IllegalStateException("SettingsFragment must be attached to instance of Controller.");
    }
    controller = (Controller) context;
    // Injection happens here, before onCreateView reads settingsManager and accountHelper.
    AppComponent.obtain(context).inject(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_settings, container, false);
    ButterKnife.bind(this, view);

    // Each switch gets its preference key and a default: notification and image start on and night
    // mode starts off when nothing is stored.
    settingsItemSwitchViews[0].populate(settingsManager.getSharedPreferences(), "push_notification", true);
    settingsItemSwitchViews[1].populate(settingsManager.getSharedPreferences(), "night_mode", false);
    settingsItemSwitchViews[2].populate(settingsManager.getSharedPreferences(), "show_image", true);

    for (final SettingsItemSwitchView switchView : settingsItemSwitchViews) {
      switchView.setClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (controller != null) {
            // Identity comparison picks the event code; the logged value is the setting read from
            // AppSettings at click time, as 1 or 0.
            if (switchView == settingsItemSwitchViews[0]) {
              analyticsLogger.sendLog(36, "setting",
                  "" + booleanToInt(settingsManager.isPushNotificationEnabled()));
            } else if (switchView == settingsItemSwitchViews[1]) {
              analyticsLogger.sendLog(37, "setting",
                  "" + booleanToInt(settingsManager.isNightMode()));
            } else if (switchView == settingsItemSwitchViews[2]) {
              analyticsLogger.sendLog(38, "setting",
                  "" + booleanToInt(settingsManager.isShowImage()));
            }
            controller.settingsItemSwitchClicked((SettingsItemSwitchView) view);
          }
        }
      });
    }
    for (SettingsItemMenuView menuView : settingsItemMenuViews) {
      menuView.setClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (controller != null) {
            controller.settingsItemMenuClicked((SettingsItemMenuView) view);
          }
        }
      });
    }

    // Guests lose both account rows and get a login button in the header.
    if (accountHelper.isGuest()) {
      settingsItemMenuViews[0].setVisibility(View.GONE);
      settingsItemMenuViews[1].setVisibility(View.GONE);
      userProfile.setOnLoginClick(new View.OnClickListener() {
        @Override public void onClick(View view) {
          controller.settingsItemMenuClicked((SettingsItemMenuView) view);
        }
      });
    } else {
      settingsItemMenuViews[0].setVisibility(View.VISIBLE);
      settingsItemMenuViews[1].setVisibility(View.VISIBLE);
      // Signed-in path: the header shows the account name and picture, with the login button
      // hidden.
      AuthenticationResponse loginResponse = accountHelper.getAccountData();
      userProfile.setUserName(loginResponse.name);
      userProfile.hideLoginBtn();
      // A stored picture wins. Otherwise the source depends on the registration provider. Any
      // provider other than facebook or twitter, including google, gets a picture built from the
      // name.
      if (!StringUtils.isHardBlank(loginResponse.profilePicture)) {
        userProfile.setProfilePicture(loginResponse.profilePicture);
      } else {
        switch (loginResponse.registeredVia.provider) {
          case "facebook":
            userProfile.setProfilePictureWithFacebook(loginResponse.registeredVia.id);
            break;
          case "twitter":
            userProfile.setProfilePictureWithTwitter(loginResponse.name);
            break;
          case "google":
          default:
            userProfile.setInitialProfilePicture(loginResponse.name);
            break;
        }
      }

    }

    // This runs for guests too and overrides the earlier visibility of row 0: it shows only when
    // the provider equals email, ignoring case.
    if (accountHelper.getAccountData().registeredVia.provider.equalsIgnoreCase("email")) {
      settingsItemMenuViews[0].setVisibility(View.VISIBLE);
    } else {
      settingsItemMenuViews[0].setVisibility(View.GONE);
    }

    // Fav
    settingsItemMenuViews[8].setClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Row 8 opens favorites directly; this listener is set after the loop that gave it the
        // Controller listener.
        startActivity(FavoritesActivity.createIntent(getContext()));
      }
    });

    // Row 9 (sign_out) is always hidden on this screen.
    settingsItemMenuViews[9].setVisibility(View.GONE);

    return view;
  }

  /**
   * Turns a setting into the 1 or 0 sent in the log text.
   */
  static int booleanToInt(boolean b) {
    return b ? 1 : 0;
  }

  @Override public void onDestroyView() {
    // Clears the bound views, so they must not be used after this.
    ButterKnife.unbind(this);
    super.onDestroyView();
  }

  @Override public void onResume() {
    // Paired with onPause, so the switches follow preference changes only while the fragment is
    // resumed.
    settingsManager.registerListener(settingsItemSwitchViews[0]);
    settingsManager.registerListener(settingsItemSwitchViews[1]);
    settingsManager.registerListener(settingsItemSwitchViews[2]);
    // Row 10 (top_pick) refreshes its count every time the screen resumes.
    settingsItemMenuViews[10].setCount();
    super.onResume();
  }

  @Override public void onPause() {
    settingsManager.unregisterListener(settingsItemSwitchViews[0]);
    settingsManager.unregisterListener(settingsItemSwitchViews[1]);
    settingsManager.unregisterListener(settingsItemSwitchViews[2]);
    super.onPause();
  }

  public void setController(Controller controller) {
    this.controller = controller;
  }

  public interface Controller {
    void settingsItemSwitchClicked(SettingsItemSwitchView settingsMenuView);

    void settingsItemMenuClicked(SettingsItemMenuView settingsItemMenuView);
  }
}
