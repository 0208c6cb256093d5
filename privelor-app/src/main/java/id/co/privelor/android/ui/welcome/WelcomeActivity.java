/*
 * Runs the startup login flow each time the screen starts. It shows a progress bar and subscribes
 * on the main thread to WelcomeInteractor.run. On success it reports the ad id and access token,
 * then moves to the next screen. A failure leads to a retry dialog, a force-update dialog, a
 * Google Play error dialog or a log line. Failures are handled only while instanceStateSaved is
 * false: onSaveInstanceState sets the flag and onStart clears it. Fields are injected before
 * super.onCreate, and the progress bar is bound after the layout is set.
 */
package id.co.privelor.android.ui.welcome;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.inappdeeplink.DeepLinkFilterActivity;
import id.co.privelor.android.ui.main.ForceUpdateDialog;
import id.co.privelor.android.ui.main.MainActivity;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.EventTracker;
import unnamed.LogSender;
import timber.log.Timber;
import com.google.android.gms.common.GoogleApiAvailability;
import rx.functions.Action1;
import android.support.v7.app.AppCompatDelegate;

public final class WelcomeActivity extends RxAppCompatActivity {

  private static final String EXTRA_LOGIN_FROM_WIDGET_ID =
      "extra_login_from_widget";

  static {
    // This static block runs once, when the class is loaded, so vector drawables from resources
    // are enabled before any instance inflates its layout.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, WelcomeActivity.class);
  }

  AccountHelper accountHelper;
  AppSettings preferences;
  WelcomeInteractor interactor;
  EventTracker analytics;
  LogSender logger;

  @Bind(R.id.progress)
  ProgressBar progressBar;

  private boolean instanceStateSaved;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Injection comes first so that analytics and the other fields are set before anything below
    // uses them.
    AppComponent.obtain(this).inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_welcome);
    analytics.trackScreen("Welcome Screen");
    // Binding must follow setContentView because the progress bar is looked up in the inflated
    // layout, and showProgress in onStart depends on it.
    ButterKnife.bind(this);
  }

  @Override protected void onStart() {
    super.onStart();
    // The flag is reset on every start, so errors delivered after the screen returns to the
    // foreground can show dialogs again.
    instanceStateSaved = false;
    // Starting from onStart means the flow reruns each time the activity becomes visible, and
    // bindToLifecycle ties each subscription to the matching onStop.
    startLoginFlow();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // The flag is set before super so that a later error skips showing fragment dialogs, which
    // would throw once state has been saved.
    instanceStateSaved = true;
    super.onSaveInstanceState(outState);
  }

  @Override protected void onResume() {
    Timber.v("Resuming %s.", getClass().getName());
    super.onResume();

    // TaskDescription with a color needs API 21. The null label and icon keep the activity's own,
    // and only the color changes.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(null, null,
          getResources().getColor(R.color.highlight));
      setTaskDescription(td);
    }
  }

  /**
   * Called from onStart and from the retry button. Each call builds a new subscription. On error
   * the kind decides the path: a network failure or HTTP 500 shows retry, HTTP 426 shows force
   * update with the response's status message, and a push registration failure shows retry.
   */
  private void startLoginFlow() {
    showProgress();

    interactor.run(this, preferences.getSharedPreferences()).observeOn(AndroidSchedulers.mainThread())
        .compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Object>() {
      @Override public void call(Object ignore) {
        hideProgress();
        // Both reports are fire-and-forget and run before navigation, while account data from the
        // flow is in place.
        interactor.sendAdvertisementId();
        interactor.sendAccessTokenCallback();
        openNextScreen();
      }
    }, new Action1<Throwable>() {
      @Override public void call(Throwable throwable) {
        // When state is already saved the error is dropped, and the progress bar stays visible
        // until the next onStart runs the flow again.
        if (!instanceStateSaved) {
          hideProgress();
          if (throwable instanceof RetrofitException) {
            RetrofitException retrofitException = (RetrofitException) throwable;
            if (retrofitException.getKind() == RetrofitException.Kind.NETWORK) {
              showRetryDialog();
            } else if (retrofitException.getKind() == RetrofitException.Kind.HTTP
    && retrofitException.getResponse().code() == 426) {
              // HTTP 426 (Upgrade Required): the app must be updated.
              showForceUpdateDialog(retrofitException.getResponse().message());
            } else if (retrofitException.getKind() == RetrofitException.Kind.HTTP) {
              showRetryDialog();
            }
          } else if (throwable instanceof WelcomeInteractor.GcmFailedToRegisterException) {
            showRetryDialog();
          } else if (throwable instanceof WelcomeInteractor.GcmDeviceGooglePlayException) {
            showGooglePlayError(((WelcomeInteractor.GcmDeviceGooglePlayException) throwable).errorCode);
          } else {
            // Throwables outside the handled types are only logged. A RetrofitException of a kind
            // other than NETWORK or HTTP matches the first branch and is neither shown nor logged.
            Timber.w(throwable, null);
          }
        }
      }
    });
  }

  /**
   * Retry reruns the whole login flow and exit finishes the activity. The dialog cannot be
   * cancelled, so one of these two must be chosen.
   */
  private void showRetryDialog() {
    RetryDialog dialog = RetryDialog.newInstance();
    dialog.setRetryListener(new RetryDialog.RetryListener() {
      @Override public void onPositiveButtonClickListener() {
        startLoginFlow();
      }

      @Override public void onNegativeButtonClickListener() {
        finish();
      }
    });
    dialog.show(getSupportFragmentManager(), "retry_dialog");
  }

  private void showForceUpdateDialog(String message) {
    ForceUpdateDialog dialog = ForceUpdateDialog.newInstance(message);
    dialog.show(getSupportFragmentManager(), "ForceUpdateDialog");
  }

  private void showGooglePlayError(int errorCode) {
    // 9000 is passed as the request code for the Google Play services resolution dialog.
    GoogleApiAvailability.getInstance()
        .getErrorDialog(this, errorCode, 9000)
        .show();
  }

  private void showProgress() {
    progressBar.setVisibility(View.VISIBLE);
  }

  private void hideProgress() {
    progressBar.setVisibility(View.GONE);
  }

  /**
   * When the widget extra is true, the activity returns RESULT_OK to its caller and closes.
   * Otherwise it logs the launch, resets the onboarding flag, and starts either the deep link
   * filter (when the intent carries data, which is forwarded) or the main screen.
   */
  private void openNextScreen() {
    if (getIntent().getBooleanExtra(EXTRA_LOGIN_FROM_WIDGET_ID, false)) {
      setResult(Activity.RESULT_OK);
      finish();
    } else {
      logger.sendLog(3, "open_application");
      // This stores false, the opposite of the true that WelcomeDialog's start button stores.
      preferences.onboadingDialogAlreadyShow(false);
      if (getIntent().getData() != null) {
        Intent intent = new Intent(WelcomeActivity.this, DeepLinkFilterActivity.class);
        intent.setData(getIntent().getData());
        // NEW_TASK together with CLEAR_TASK empties the current task, so back from the next screen
        // does not return to this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
      } else {
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
      }
    }
  }
}
