/*
 * Turns a tapped settings menu view into one Listener callback, chosen by the view's id. Any id
 * not handled in the switch throws IllegalArgumentException, so every menu view passed to action
 * needs a matching case. goToSearch is declared on Listener, but no id here leads to it.
 */
package id.co.privelor.android.ui.settings;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.settings.widget.SettingsItemMenuView;

public class SettingsActionDelegate {
  /**
   * Required: action calls it without a null check.
   */
  private final Listener listener;

  public SettingsActionDelegate(Listener listener) {
    this.listener = listener;
  }

  public void action(SettingsItemMenuView settingsMenuItem) {
    // A switch on resource ids compiles only where the R.id fields are compile-time constants.
    switch (settingsMenuItem.getId()) {
      case R.id.settings_item_account:
        listener.changePassword();
        break;
      case R.id.item_sign_in:
        listener.signIn();
        break;
      case R.id.settings_item_account_guest:
        listener.signOut();
        break;
      case R.id.settings_item_promo_code:
        listener.openPromoCode();
        break;
      case R.id.settings_item_invite_friends:
        listener.inviteFriends();
        break;
      case R.id.settings_item_feedback:
        listener.sendFeedback();
        break;
      case R.id.settings_item_give_review:
        listener.giveReview();
        break;
      case R.id.settings_item_about:
        listener.openAboutItem();
        break;
      case R.id.item_my_privelor:
        listener.openEditMyPrivelor();
        break;
      case R.id.top_pick:
        listener.openTopPick();
        break;
      default:
        throw new IllegalArgumentException("Unknown view id.");
    }
  }

  public interface Listener {
    void signIn();

    void signOut();

    void changePassword();

    void openPromoCode();

    void inviteFriends();

    void sendFeedback();

    void giveReview();

    void openAboutItem();

    void goToSearch();

    void openEditMyPrivelor();

    void openTopPick();
  }
}
