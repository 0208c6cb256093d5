/*
 * Shows a title-less location permission prompt whose allow button reports to the host, which must
 * implement LocationPermissionDialogListener, checked in onAttach.
 */
package id.co.privelor.android.location;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.privelor.android.R;

import android.support.v4.app.DialogFragment;

public final class LocationDialogFragment extends DialogFragment {
    private LocationPermissionDialogListener listener;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // A host without the listener fails at attach time, with its own name in the message, rather
      // than later on click.
      listener = (LocationPermissionDialogListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() +
              " must implement LocationPermissionDialogListener");
    }
  }

  public static LocationDialogFragment newInstance() {
      return new LocationDialogFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The title feature must be removed before content is set, which is why this happens in
      // onCreateView.
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      return inflater.inflate(R.layout.dialog_location_permission, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ButterKnife.bind(this, view);
  }

  @OnClick(R.id.button_allow)
  public void onButtonAllowClicked() {
      listener.onLocationPermissionAllowed();
      // Allowing state loss keeps the dismiss from failing if the host has already saved its
      // state.
      dismissAllowingStateLoss();
  }

    public interface LocationPermissionDialogListener {

        void onLocationPermissionAllowed();
    }
}
