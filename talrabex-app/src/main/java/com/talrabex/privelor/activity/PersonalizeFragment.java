/*
 * Shows a two-column grid of twelve checkable topics, all checked at first, and enables the done
 * button only once enough are picked. onViewCreated binds the views, then fills the parallel axes
 * and checkableResources lists before building the grid from them, so each topicViews index
 * matches the same index in both lists. Every toggle, from a tile or from its check icon, calls
 * updateDoneButton, which recounts the views and writes each checked state into the matching axis.
 * The done listener then reads those following flags and reports each followed topic to analytics.
 */
package com.talrabex.privelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.ui.PersonalizeTopicView;
import com.talrabex.privelor.ui.callback.ConnectCallback;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.Util;

import java.util.ArrayList;
import java.util.List;

public class PersonalizeFragment extends BaseFragment {

  private static String TAG = "PersonalizeFragment";

  PrivelorToolbar toolbar;
  LinearLayout categoriesContainer;
  Button doneButton;

  /**
   * Parallel to checkableResources and topicViews by index; its following flags are current only
   * after updateDoneButton has run.
   */
  ArrayList<Axis> axes;
  private PersonalizeTopicView.CheckableResources[] checkableResources;
  private PersonalizeTopicView[] topicViews;
  private ConnectCallback connectCallback;
  private View.OnClickListener backClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      getActivity().onBackPressed();
    }
  };

  private View.OnClickListener doneClickListener = new DoneClickListener(this);

  private View.OnClickListener topicClickListener = new TopicClickListener(this);

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      // The host must implement ConnectCallback; a host that does not fails here at attach time,
      // with a message naming it, rather than later on first use.
      connectCallback = (ConnectCallback) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement ConnectCallback");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_personalize, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ButterKnife.inject(this, view);

    setupToolbar();
    // initTopicData must run before buildTopicViews, which sizes topicViews from axes and reads
    // checkableResources by the same index.
    initTopicData();
    buildTopicViews();

    AnalyticsManager.sendScreen("Personalize");

    doneButton.setOnClickListener(doneClickListener);
    // Since every tile starts checked, this first call counts twelve and enables the button.
    updateDoneButton();
  }

  private void setupToolbar() {
    toolbar.bringToFront();
    toolbar.setTitle(R.string.personalize_title);
    toolbar.setBackButtonVisibility(View.VISIBLE);
    toolbar.setOnBackClickListener(backClickListener);
  }

  // The done button stays disabled until at least five topics are selected
  final void updateDoneButton() {

    // Example: with 3 tiles checked, subscriptionNeeded is 2 and the button asks for 2 more; with
    // 0 checked it is 5 and the pick text is used; with 7 checked it is -2 and the button is
    // enabled.
    int selectedCount = countSelectedTopics();
    int subscriptionNeeded = 5 - selectedCount;
    // The plural form is looked up even when subscriptionNeeded is zero or negative, but it is
    // only put into the text when the count is above zero.
    String selecttedSubscription = getResources().getQuantityString(R.plurals.category, subscriptionNeeded);

    if (subscriptionNeeded > 0) {
      String topicText;
      if (selectedCount >= 1) {
        topicText = getString(R.string.personalize_select_topic_more, subscriptionNeeded, selecttedSubscription);
      } else {
        topicText = getString(R.string.personalize_pick_topic, subscriptionNeeded, selecttedSubscription);
      }
      doneButton.setText(topicText);
      doneButton.setEnabled(false);
    } else {
      doneButton.setText(getString(R.string.button_done));
      doneButton.setEnabled(true);
    }

    doneButton.setTextColor(getResources().getColor(R.color.privelor_red));
  }

  // Also copies each view's checked state to the matching axis
  private int countSelectedTopics() {
    int selectedCount = 0;
    // Index i of topicViews belongs to axes.get(i), because buildTopicViews fills it that way.
    for (int i = 0; i < topicViews.length; i++) {
      if (topicViews[i].isChecked()) {
        axes.get(i).following = true;
        selectedCount++;
      } else {
        axes.get(i).following = false;
      }
    }
    return selectedCount;
  }

  private void initTopicData() {
    // Needs one entry per axis below, in the same order, because buildTopicViews reads both lists
    // with the same index.
    checkableResources = new PersonalizeTopicView.CheckableResources[] {
        new PersonalizeTopicView.CheckableResources(R.drawable.ic_category_national),
        new PersonalizeTopicView.CheckableResources(R.drawable.ic_category_international),
        new PersonalizeTopicView.CheckableResources(R.drawable.ic_category_technology),
        new PersonalizeTopicView.CheckableResources(R.drawable.ic_category_business),
        new PersonalizeTopicView.CheckableResources(R.drawable.ic_category_entertainment),
        new PersonalizeTopicView.CheckableResources(R.drawable.ic_category_soccer),
        new PersonalizeTopicView.CheckableResources(R.drawable.ic_category_automotive),
        new PersonalizeTopicView.CheckableResources(R.drawable.ic_category_travel),
        new PersonalizeTopicView.CheckableResources(R.drawable.ic_category_culinary),
        new PersonalizeTopicView.CheckableResources(R.drawable.ic_category_lifestyle),
        new PersonalizeTopicView.CheckableResources(R.drawable.ic_category_sexuality),
        new PersonalizeTopicView.CheckableResources(R.drawable.ic_category_fun),
                };

    axes = new ArrayList<Axis>();
    // Titles become the tile labels; the order here sets both the grid position and the icon taken
    // from checkableResources.
    axes.add(new Axis("topic", 2L, "National News", true));
    axes.add(new Axis("topic", 4L, "International News", true));
    axes.add(new Axis("topic", 40L, "Technology", true));
    axes.add(new Axis("topic", 32L, "Business & Economy", true));
    axes.add(new Axis("topic", 58L, "Entertainment", true));
    axes.add(new Axis("topic", 51L, "Soccer", true));
    axes.add(new Axis("topic", 55L, "Automotive", true));
    axes.add(new Axis("topic", 65L, "Travel", true));
    axes.add(new Axis("topic", 72L, "Culinary", true));
    axes.add(new Axis("topic", 63L, "Lifestyle", true));
    axes.add(new Axis("topic", 77L, "Sexuality", true));
    axes.add(new Axis("topic", 59L, "Fun & Unique", true));
  }

  private void buildTopicViews() {
    topicViews = new PersonalizeTopicView[axes.size()];

    // Rows are axes.size() / 2, so twelve axes give six rows; the count must stay even, since the
    // integer division would leave a last odd axis without a tile.
    for (int rows = 0; rows < axes.size() / 2; rows++) {
      LinearLayout topicRow = new LinearLayout(getActivity());
      LinearLayout.LayoutParams topicRowParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      topicRow.setLayoutParams(topicRowParams);

      for (int cols = 0; cols < 2; cols++) {
        int marginLeft = 0;
        int marginRight = 0;

        PersonalizeTopicView topicView;

        // Column 0 takes the even index rows * 2 and column 1 the next one, so row 2 holds indexes
        // 4 and 5.
        if (cols == 0) {
          topicView = new PersonalizeTopicView(getActivity());
          topicView.titleView.setText(axes.get(rows * 2).title);
          topicView.backgroundView.setImageResource(checkableResources[rows * 2].resourceId);

          // Only the inner edges get a 5 dp margin, which leaves a 10 dp gap between the two tiles
          // of a row and no side margin at the outer edges.
          marginRight = Util.dpToPx(getResources(), 5.0f);

          topicViews[rows * 2] = topicView;
        } else {
          topicView = new PersonalizeTopicView(getActivity());
          topicView.titleView.setText(axes.get(rows * 2 + 1).title);
          topicView.backgroundView.setImageResource(checkableResources[rows * 2 + 1].resourceId);

          marginLeft = Util.dpToPx(getResources(), 5.0f);

          topicViews[rows * 2 + 1] = topicView;
        }
        topicView.setChecked(true);

        topicView.setOnClickListener(topicClickListener);
        // The check icon gets its own listener that toggles this tile, because a click on the
        // clickable icon goes to the icon and not to the tile.
        topicView.checkIcon.setOnClickListener(new CheckIconClickListener(this, topicView));

        // Width 0 with weight 1 splits the row width evenly between the two tiles.
        LinearLayout.LayoutParams categoryImageBtnParams =
            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        categoryImageBtnParams.weight = 1.0f;
        int topBottomMargin = Util.dpToPx(getResources(), 5.0f);
        categoryImageBtnParams.setMargins(
            marginLeft, topBottomMargin, marginRight, topBottomMargin);
        topicView.setLayoutParams(categoryImageBtnParams);

        topicRow.addView(topicView);
      }

      categoriesContainer.addView(topicRow);
    }
  }

  static class DoneClickListener implements View.OnClickListener {
    final PersonalizeFragment fragment;

    DoneClickListener(PersonalizeFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
      // Loops over axes rather than views, so it relies on the following flags last written by
      // updateDoneButton.
      List<Axis> followedAxes = new ArrayList<Axis>();

      for (Axis axis : fragment.axes) {
        if (axis.following) {
          // One analytics event is sent for each followed topic, with the topic title as its
          // label.
          AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Personalize")
              .put("action", "Tapped Next on Personalize")
              .put("label", axis.title)
              .build());

          followedAxes.add(axis);
        }
      }
    }
  }

  /**
   * Attached only to the PersonalizeTopicView tiles in buildTopicViews, so the cast of the clicked
   * view holds.
   */
  static class TopicClickListener implements View.OnClickListener {
    final PersonalizeFragment fragment;

    TopicClickListener(PersonalizeFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
      ((PersonalizeTopicView) v).toggle();
      fragment.updateDoneButton();
    }
  }

  static class CheckIconClickListener implements View.OnClickListener {
    final PersonalizeFragment fragment;
    final PersonalizeTopicView view;

    CheckIconClickListener(PersonalizeFragment fragment, PersonalizeTopicView view) {
      this.fragment = fragment;
      this.view = view;
    }

    @Override
    public void onClick(View v) {
      // Toggles the tile stored at construction rather than v, because v is the icon view.
      view.toggle();
      fragment.updateDoneButton();
    }
  }
}
