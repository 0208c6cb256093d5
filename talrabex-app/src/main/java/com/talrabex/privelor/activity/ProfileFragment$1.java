package com.talrabex.privelor.activity;

import android.view.View;

import com.talrabex.privelor.util.Util;

class ProfileFragment$1 implements View.OnClickListener {
  final ProfileFragment fragment;

  ProfileFragment$1(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Sign-out is delegated with the host activity as context.
    Util.signOut(fragment.getActivity());
  }
}
