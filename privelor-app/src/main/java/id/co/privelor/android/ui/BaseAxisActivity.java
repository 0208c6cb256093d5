/*
 * Gives content activities a check for stored user axis data and a way to open EntranceActivity
 * and close the current screen.
 */
package id.co.privelor.android.ui;

import android.content.Intent;

import id.co.privelor.android.ui.entrance.EntranceActivity;

import timber.log.Timber;

public abstract class BaseAxisActivity extends BaseContentActivity {

  protected boolean isUserAxisAvailable() {
    return accountPreferences.getUserAxis() != null &&
        accountPreferences.getUserAxis().data != null;
  }

  protected void navigateToEntrance() {
    Timber.i("Force back to entrance due no axis");
    startActivity(new Intent(this, EntranceActivity.class));
    finish();
  }
}
