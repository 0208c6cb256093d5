package com.talrabex.privelor.activity;

import android.view.View;

import com.talrabex.privelor.ui.PersonalizeTopicView;

class PersonalizeFragment$2 implements View.OnClickListener {
  final PersonalizeFragment fragment;

  PersonalizeFragment$2(PersonalizeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    ((PersonalizeTopicView) v).toggle();
    fragment.updateDoneButton();
  }
}
