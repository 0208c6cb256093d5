/*
 * Shows a fixed-size, untitled login prompt dialog whose background follows the app's night mode
 * setting. onCreate injects AppSettings before onCreateDialog reads it, onViewCreated binds the
 * two buttons, and onResume sizes the window from dimension resources. Skip only dismisses, while
 * login hands off to a PopupClickListener set by the host and then dismisses.
 */
package id.co.privelor.android.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.privelor.android.R;

import unnamed.AppComponent;
import unnamed.AppSettings;
import android.support.v4.app.DialogFragment;

public class LoginDialogFragment extends DialogFragment {

  /**
   * Not kept in saved state, so it must be set through setPopupClickListener before the login
   * button is tapped, and again after the fragment is recreated.
   */
  private PopupClickListener popupClickListener;

  AppSettings appSettings;

  public interface PopupClickListener {
    void onPopupLoginClick();
  }

  public void setPopupClickListener(PopupClickListener listener) {
    popupClickListener = listener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppComponent.obtain(getContext()).inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_login, container, false);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // requestFeature must happen before the dialog receives its content, which is why it is called
    // here.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    if (appSettings.isNightMode()) {
      dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_login_dialog_night);
    } else {
      dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_login_dialog);
    }
    return dialog;
  }

  @Override
  public void onResume() {
    int width = getResources().getDimensionPixelSize(R.dimen.login_dialog_width);
    int height = getResources().getDimensionPixelSize(R.dimen.login_dialog_height);
    getDialog().getWindow().setLayout(width, height);
    super.onResume();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
  }

  @OnClick(R.id.btn_skip)
  public void onCancelButtonClick() {
    dismiss();
  }

  @OnClick(R.id.btn_login)
  public void onLoginButtonClick() {
    if (popupClickListener == null) {
      // Thrown when no listener was set, and the dialog then stays open.
      throw new IllegalStateException("Actvity must implement PopupClickListener");
    }
    popupClickListener.onPopupLoginClick();
    dismiss();
  }

  public static LoginDialogFragment newInstance() {
    LoginDialogFragment fragment = new LoginDialogFragment();
    return fragment;
  }
}
