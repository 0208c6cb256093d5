/*
 * Shows the article stream for one axis, passed in the intent under "axis_entity". The toolbar
 * title is the axis name, and a StreamFragment is added to fragment_container when none is already
 * there. A follow button appears only while the repository reports the axis as not followed.
 * Tapping it logs the follow to three trackers, runs FollowTopicInteractor and hides the button.
 * On each resume the hosted fragment is told it is focused, and the home arrow acts as back.
 */
package id.co.privelor.android.ui.topics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.SubTopic;
import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.ui.BaseContentActivity;
import id.co.privelor.android.ui.Focusable;
import id.co.privelor.android.ui.stream.StreamFragment;
import id.co.privelor.android.ui.widget.StreamFollowButton;

import unnamed.AnalyticsTracker;
import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.EventTracker;
import unnamed.LogSender;

public final class TopicPreviewActivity extends BaseContentActivity {

  @Bind(R.id.follow_button) StreamFollowButton followButton;
  @Bind(R.id.toolbar) Toolbar toolbar;

  AppSettings settings;

  EventTracker analyticsTracker;

  AnalyticsTracker appEventLogger;

  AxisService axisService;

  UserAxisRepository userAxisRepository;

  LogSender eventLogger;

  private AxisEntity axisEntity;

  /**
   * Stores the AxisEntity as a Parcelable extra, which onCreate reads back with
   * getParcelableExtra.
   */
  public static Intent createIntent(Context context,
          AxisEntity axisEntity) {
    Intent intent = new Intent(context, TopicPreviewActivity.class);

    intent.putExtra("axis_entity", axisEntity);

    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_topic_preview);
    // Views are bound and fields injected before any of them are used further down.
    ButterKnife.bind(this);

    AppComponent.obtain(this).inject(this);

    axisEntity = getIntent().getParcelableExtra("axis_entity");

    setSupportActionBar(toolbar);

    // Guards the action bar calls that follow.
    if (getSupportActionBar() == null) {
      throw new IllegalStateException("Activity must implement toolbar.");
    }

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    getSupportActionBar().setTitle(axisEntity.name);

    // After recreation the fragment manager has already restored the earlier StreamFragment, so a
    // new one is added only when none is found.
    StreamFragment streamFragment = (StreamFragment) getSupportFragmentManager()
            .findFragmentById(R.id.fragment_container);

    if (streamFragment == null) {
      if (axisEntity != null) {
        // Fragment.instantiate builds the fragment by class name, with the createArgs bundle as
        // its arguments.
        streamFragment = (StreamFragment) Fragment.instantiate(this,
                StreamFragment.class.getName(), StreamFragment.createArgs(axisEntity, true,
                        2));

        // commitAllowingStateLoss lets the add go through even if the activity state was already
        // saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, streamFragment)
                .commitAllowingStateLoss();
      } else {
        throw new IllegalStateException("Requires axis entity.");
      }
    }

    // The followed check runs only in onCreate, so the button shows the state from when the screen
    // opened.
    if (userAxisRepository.isAxisFollowed(axisEntity.id, axisEntity.type)) {
      followButton.setVisibility(View.GONE);
      followButton.forceHide();
    } else {
      followButton.setVisibility(View.VISIBLE);
      followButton.show();
      followButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Built with the followed flag set to true and no image.
          SubTopic subTopic = new SubTopic(axisEntity.id, axisEntity.type, axisEntity.name, null, true);

          // Example: a topic named Tech gives the label "Article List/Tech".
          String label = String.format("%s/%s", "Article List", subTopic.name);
          analyticsTracker.trackEvent("Article List",
                  "Followed SubTopic from Article List", label);
          appEventLogger.logAppEvent("Followed SubTopic from Article List",
                  "Article List", label);

          // Same code 20 and stream-name value as the explore follow log, but with source
          // "article_list".
          eventLogger.sendLog(20,
                  "article_list", subTopic.getTopicStreamName());

          FollowTopicInteractor interactor =
                  new FollowTopicInteractor(userAxisRepository, axisService);

          interactor.followTopic(subTopic);

          // Hidden as soon as followTopic returns; nothing here waits on its outcome.
          followButton.hide();
        }
      });
    }
  }

  @Override protected void onResume() {
    super.onResume();

    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

    if (fragment != null) {
      // Whatever sits in fragment_container must implement Focusable, or this cast throws a
      // ClassCastException.
      Focusable focusable = (Focusable) fragment;

      focusable.onFocused();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home arrow behaves like the back key; other items go to the superclass.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();

      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }
}
