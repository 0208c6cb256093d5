package com.talrabex.privelor.activity;

import android.view.View;

import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.PropertiesBuilder;

import java.util.ArrayList;
import java.util.List;

class PersonalizeFragment$1 implements View.OnClickListener {
  final PersonalizeFragment fragment;

  PersonalizeFragment$1(PersonalizeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Followed axes are gathered from the following flags that countSelectedTopics last wrote.
    List<Axis> followedAxes = new ArrayList<Axis>();

    for (Axis axis : fragment.axes) {
      if (axis.following) {
        // One analytics event is sent per followed topic, labelled with its title.
        AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Personalize")
					.put("action", "Tapped Next on Personalize")
					.put("label", axis.title)
					.build());

				followedAxes.add(axis);
			}
		}
	}
}
