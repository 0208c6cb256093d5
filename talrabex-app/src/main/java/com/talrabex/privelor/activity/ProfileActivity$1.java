package com.talrabex.privelor.activity;

import android.view.View;

class ProfileActivity$1 implements View.OnClickListener {
  final ProfileActivity activity;

  ProfileActivity$1(ProfileActivity profileActivity) {
    this.activity = profileActivity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
