package com.talrabex.privelor.activity;

import android.view.View;

import com.talrabex.privelor.ui.PersonalizeTopicView;

class PersonalizeFragment$3 implements View.OnClickListener {
  final PersonalizeFragment fragment;
  final PersonalizeTopicView view;

  PersonalizeFragment$3(PersonalizeFragment fragment, PersonalizeTopicView view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    // Toggles the captured tile rather than v, since v here is the check icon.
    view.toggle();
    fragment.updateDoneButton();
  }
}
