/*
 * Base for content screens that need injected account, settings and analytics objects. onCreate
 * injects them and picks the night or day theme before super.onCreate. Between onStart and onStop
 * the activity listens for settings changes: it recreates itself when night mode flips, and it
 * sends a Google Analytics event for the night mode, push notification and show image switches.
 * Turning push notifications on also starts GCM registration, and a successful registration starts
 * GcmRegisterService.
 */
package id.co.privelor.android.ui;

import android.content.SharedPreferences;
import android.os.Bundle;

import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.gcm.GcmRegisterService;

import unnamed.AppComponent;
import unnamed.GoogleAnalyticsLogger;
import unnamed.AppSettings;
import unnamed.ActivityGcmHelper;
import unnamed.PushRegistrar;
import unnamed.AnalyticsEventBuilder;

public abstract class BaseContentActivity extends BaseActivity
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  protected AccountHelper accountHelper;
  protected AppSettings accountPreferences;
  protected GoogleAnalyticsLogger analyticManager;
  /**
   * Runs once ActivityGcmHelper reports a registration id; the id is not passed on, and the
   * service is started with only this activity's intent.
   */
  private PushRegistrar.Callback gcmCallback = new PushRegistrar.Callback() {
    @Override public void onRegistered(String registrationId) {
      startService(GcmRegisterService.createIntent(BaseContentActivity.this));
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Injection comes first because the theme choice below reads accountPreferences.
    AppComponent.obtain(this).inject(this);

    // setTheme has to run before super.onCreate so the theme applies to the views created after
    // it.
    if (accountPreferences.isNightMode()) {
      setTheme(R.style.Theme_Privelor_Night);
    } else {
      setTheme(R.style.AppTheme);
    }
    super.onCreate(savedInstanceState);
  }

  @Override protected void onResume() {
    super.onResume();
    accountHelper.onActivityResume();
  }

  @Override protected void onStart() {
    super.onStart();
    // Registered in onStart and removed in onStop, so changes made while the activity is stopped
    // are not delivered to it.
    accountPreferences.registerListener(this);
  }

  @Override protected void onStop() {
    super.onStop();
    accountPreferences.unregisterListener(this);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    if ("night_mode".equals(key)) {
      // recreate restarts the activity, whose onCreate reads isNightMode again and applies the new
      // theme; the event is still sent from this instance.
      recreate();
      trackNightModeTap(accountPreferences.isNightMode());
    }

    // The keys are checked one after another rather than as else-if, though each call carries a
    // single key.
    if ("push_notification".equals(key)) {
      trackPushNotificationSwitch(accountPreferences.isPushNotificationEnabled());
    }

    if ("show_image".equals(key)) {
      trackShowImageSwitch(accountPreferences.isShowImage());
    }
  }

  private void trackShowImageSwitch(boolean enabled) {
    analyticManager.sendEventGoogleAnalytic(
        new AnalyticsEventBuilder().put("category", "Settings")
            .put("action", "Switched Show Image")
            .put("label", toOnOffLabel(enabled))
            .build());
  }

  private void trackPushNotificationSwitch(boolean enabled) {
    analyticManager.sendEventGoogleAnalytic(
        new AnalyticsEventBuilder().put("category", "Settings")
            .put("action", "Switched Push Notif")
            .put("label", toOnOffLabel(enabled))
            .build());

    // Only switching on triggers registration; switching off sends the event alone.
    if (enabled) {
      new ActivityGcmHelper(this).registerGCM(gcmCallback);
    }
  }

  private void trackNightModeTap(boolean enabled) {
    analyticManager.sendEventGoogleAnalytic(
        new AnalyticsEventBuilder().put("category", "Settings")
            .put("action", "Tapped Night Mode")
            .put("label", toOnOffLabel(enabled))
            .build());
  }

  /**
   * For example, true gives the event label "On" and false gives "Off".
   */
  private String toOnOffLabel(boolean enabled) {
    return enabled ? "On" : "Off";
  }
}
