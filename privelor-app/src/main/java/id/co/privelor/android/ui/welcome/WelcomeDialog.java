/*
 * Shows a welcome dialog with no title that cannot be cancelled. Its start button records an
 * analytics event and a log entry, stores true for the onboarding flag in settings, and dismisses
 * the dialog. Fields are injected in onCreate through the host activity's component, and the click
 * binding happens once the view exists. The host learns of dismissal through the listener given to
 * setListener.
 */
package id.co.privelor.android.ui.welcome;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.privelor.android.R;

import unnamed.AnalyticsTracker;
import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.EventTracker;
import unnamed.LogSender;

public final class WelcomeDialog extends DialogFragment {
  public interface WelcomeDialogListener {
    void onDismiss();
  }

  public static WelcomeDialog newInstance() {
    return new WelcomeDialog();
  }
  AnalyticsTracker dialogController;
  AppSettings preferences;
  EventTracker analytics;
  LogSender logger;
  private WelcomeDialogListener listener;

  public void setListener(WelcomeDialogListener listener) {
    this.listener = listener;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getActivity is non-null here because onCreate runs only for an attached fragment.
    AppComponent.obtain(getActivity()).inject(this);
    setCancelable(false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // requestFeature must run before the dialog's content view is set, which is why the window is
    // configured here before the layout is returned.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_welcome_dialog);
    return inflater.inflate(R.layout.dialog_welcome, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
  }

  @OnClick(R.id.btn_start)
  void onStartButtonClick() {
    analytics.trackEvent("Welcome Screen", "Start", "Tapped Get Started");
    logger.sendLog(54, null);
    preferences.onboadingDialogAlreadyShow(true);
    // Allowing state loss lets the tap close the dialog even after the host's state has been
    // saved, but that dismissal is then not kept in saved state.
    dismissAllowingStateLoss();
  }

  @Override public void onDismiss(DialogInterface dialog) {
    if (listener != null) {
      listener.onDismiss();
      super.onDismiss(dialog);
    }
  }
}
