/*
 * Shows the stored account name and a sign-out action under a toolbar whose back button uses a
 * listener supplied by the host.
 */
package com.talrabex.privelor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.Util;

/**
 * Fragment to display user profile page
 */
public final class ProfileFragment extends BaseFragment {
  PrivelorToolbar toolbar;
  TextView profileName;
  TextView signOutButton;
  /**
   * Read only once, in onViewCreated, so it must be set before the view is created; a later call
   * does not reach the toolbar.
   */
  private View.OnClickListener backClickListener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_profile, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);

    toolbar.setTitle(R.string.profile_title);
    toolbar.setBackButtonVisibility(View.VISIBLE);
    toolbar.setOnBackClickListener(backClickListener);

    // The name is read from preferences once each time the view is created and is not updated
    // while the view stays on screen.
    profileName.setText(PrefUtil.getAccountName(view.getContext()));

    signOutButton.setOnClickListener(new SignOutClickListener(this));
  }

  public void setBackClickListener(View.OnClickListener backClickListener) {
    this.backClickListener = backClickListener;
  }

  static class SignOutClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    SignOutClickListener(ProfileFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
      // Uses the fragment's current activity at the moment of the click.
      Util.signOut(fragment.getActivity());
    }
  }
}
