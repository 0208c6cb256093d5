/*
 * Runs the tablet onboarding step where the user picks news topics before reaching the main
 * screen. onCreate fills the parallel topic arrays and builds two-column rows of checkable tiles,
 * all preselected. It also wires the done button, whose text and enabled state are recomputed
 * after each toggle. Each recount writes the checked state into the matching Axis, so tapping done
 * lets saveSelectedTopics replace the stored axes with the followed ones. The screen then opens
 * the connect screen and waits for its result when launched with extras; otherwise it goes
 * straight to the main activity.
 */
package com.talrabex.privelor.activity.tablet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.BaseCompatActivity;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.ui.PersonalizeTopicView;
import com.talrabex.privelor.ui.PersonalizeTopicView.CheckableResources;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.Util;

import java.util.ArrayList;

public class TabletPersonalizeActivity extends BaseCompatActivity {

    //region view binding
    PrivelorToolbar toolbar;
    LinearLayout categoriesContainer;
    Button doneButton;
    //endregion

    //region field
    private ArrayList<Axis> axes;
    /**
     * Index-aligned with axes and checkableResources: topicViews[i] shows axes.get(i) with the
     * drawable in checkableResources[i].
     */
    private PersonalizeTopicView[] topicViews;
    private CheckableResources[] checkableResources;
    /**
     * Receives the Facebook session lifecycle calls forwarded from onCreate and onActivityResult.
     */
    private UiLifecycleHelper facebookHelper;
    //endregion

    //region intent management
    final void launchConnect() {
        // Request code 100 is the one onActivityResult checks, so a RESULT_OK reply from the
        // connect screen leads on to goToMain.
        Intent intent = new Intent(this, TabletConnectActivity.class);
        intent.putExtra("extra_caller", 100);
        intent.putExtra("extra_from_page", "Personalize");
        intent.putExtra("extra_shop_skip", true);
        startActivityForResult(intent, 100);
    }

    final void goToMain() {
        PrefUtil.setPendingSyncAxis(this, true);

        Intent intent = new Intent(this, TabletMainActivity.class);
        // These flags start the main activity in a fresh task and clear this screen and anything
        // below it from the back stack; finish() then closes this instance as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("extra_caller", "TabletPersonalizeActivity");
        startActivity(intent);

        finish();
    }

    @Override
    protected String getScreenName() {
        return "TabletPersonalizeActivity";
    }
    //endregion

    //region button listener
    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Saving comes first so the selection is stored whichever way the flow continues.
            saveSelectedTopics();

            // Extras on the launch intent send the user through the connect screen, and only its
            // successful result reaches the main screen. Without extras the user goes straight to
            // main.
            if (getIntent().getExtras() != null) {
                launchConnect();
            } else {
                goToMain();
            }
        }
    };

    private View.OnClickListener topicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PersonalizeTopicView personalizeTopicView = (PersonalizeTopicView) v;
            // Every toggle is followed by a recount so the button and the Axis following flags
            // stay in step with the tiles.
            personalizeTopicView.toggle();
            updateDoneButton();
        }
    };
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablet_personalize);
        // Injection must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.inject(this);

        setupToolbar();

        // Order matters: buildTopicViews reads axes and checkableResources, and updateDoneButton
        // below reads topicViews, so both must exist first.
        initTopicResources();
        buildTopicViews();

        AnalyticsManager.sendScreen("Personalize");
        doneButton.setOnClickListener(nextClickListener);
        // With all twelve tiles preselected, the first call counts 12 and gives left = -7, so the
        // button starts enabled with the done text.
        updateDoneButton();

        // The status callback body is empty; the helper exists so lifecycle calls can be forwarded
        // to it.
        facebookHelper = new UiLifecycleHelper(this, new Session.StatusCallback() {
            @Override
            public void call(Session session, SessionState state, Exception exception) {

            }
        });
        facebookHelper.onCreate(savedInstanceState);
    }

    private void setupToolbar() {
        toolbar.bringToFront();
        toolbar.setTitle(R.string.menu_sort_by_personalize);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    final void updateDoneButton() {
        int count = countSelectedTopics();
        // Five selections are required. Example: 3 checked gives left = 2, the
        // personalize_left_other text and a disabled button. 0 checked gives left = 5 with
        // personalize_left. 5 or more gives left ≤ 0 and enables done.
        int left = 5 - count;
        // The plural word is computed from left in every case, but it is only used in the
        // remaining-count text.
        String times = getResources().getQuantityString(R.plurals.times, left);
        if (left > 0) {
            String remaining = getString(count < 1 ? R.string.personalize_left : R.string.personalize_left_other, left, times);
            doneButton.setText(remaining);
            doneButton.setEnabled(false);
        } else {
            doneButton.setText(getString(R.string.personalize_done));
            doneButton.setEnabled(true);
        }
        // The text colour is reset to white on every call, in both states.
        doneButton.setTextColor(getResources().getColor(R.color.white));
    }

    private int countSelectedTopics() {
        // Besides counting, this writes each tile's checked state into axes.get(i).following.
        // saveSelectedTopics reads those flags, so they are only as current as the latest
        // updateDoneButton call.
        int count = 0;
        for (int i=0; i<topicViews.length; i++) {
            if (topicViews[i].isChecked()) {
                axes.get(i).following = true;
                count++;
            } else {
                axes.get(i).following = false;
            }
        }

        return count;
    }

    //region topic data preparation
    private void initTopicResources() {
        // Twelve drawables whose order must match the axes list below, since both are read by the
        // same index.
        checkableResources = new CheckableResources[12];
        checkableResources[0] = new CheckableResources(R.drawable.personalize_national_news);
        checkableResources[1] = new CheckableResources(R.drawable.personalize_international_news);
        checkableResources[2] = new CheckableResources(R.drawable.personalize_technology);
        checkableResources[3] = new CheckableResources(R.drawable.personalize_business);
        checkableResources[4] = new CheckableResources(R.drawable.personalize_entertainment);
        checkableResources[5] = new CheckableResources(R.drawable.personalize_soccer);
        checkableResources[6] = new CheckableResources(R.drawable.personalize_automotive);
        checkableResources[7] = new CheckableResources(R.drawable.personalize_travel);
        checkableResources[8] = new CheckableResources(R.drawable.personalize_culinary);
        checkableResources[9] = new CheckableResources(R.drawable.personalize_lifestyle);
        checkableResources[10] = new CheckableResources(R.drawable.personalize_sexuality);
        checkableResources[11] = new CheckableResources(R.drawable.personalize_fun_and_unique);

        axes = new ArrayList<>();
        // Entries are read by position, alongside checkableResources and topicViews; these Axis
        // objects are the ones later inserted into the database.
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
        // Sized from axes; the loop below makes axes.size()/2 rows, six for twelve topics, with
        // tile i*2 on the left and i*2+1 on the right.
        topicViews = new PersonalizeTopicView[axes.size()];
        // Topics are laid out two per row
        for (int i=0; i<axes.size()/2; i++) {
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout row = new LinearLayout(this);
            row.setLayoutParams(rowParams);
            for (int j=0; j<2; j++) {
                final PersonalizeTopicView view = new PersonalizeTopicView(this);
                int left;
                int right;
                if (j == 0) {
                    view.titleView.setText(axes.get(i*2).title);
                    view.backgroundView.setImageResource(checkableResources[i*2].resourceId);
                    topicViews[i*2] = view;

                    // Left tiles get a 70dp outer and 9dp inner margin, and right tiles mirror
                    // this, so the columns sit 18dp apart and 70dp in from each edge.
                    left = Util.dpToPx(getResources(), 70);
                    right = Util.dpToPx(getResources(), 9);
                }
                else {
                    view.titleView.setText(axes.get(i*2+1).title);
                    view.backgroundView.setImageResource(checkableResources[i*2+1].resourceId);
                    topicViews[i*2+1] = view;

                    left = Util.dpToPx(getResources(), 9);
                    right = Util.dpToPx(getResources(), 70);
                }
                // Every tile starts checked, so all twelve topics are followed until the user
                // unchecks some.
                view.setChecked(true);
                view.setOnClickListener(topicClickListener);
                // The check icon gets its own listener doing the same toggle and recount, so
                // tapping the icon behaves like tapping the tile.
                view.checkIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.toggle();
                        updateDoneButton();
                    }
                });

                int top = Util.dpToPx(getResources(), 9);
                int bottom = top;
                // Zero width with weight 1 splits each row's width evenly between its two tiles.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                params.setMargins(left, top, right, bottom);
                view.setLayoutParams(params);
                row.addView(view);
            }

            categoriesContainer.addView(row);
        }
    }
    //endregion

    final void saveSelectedTopics() {
        // The stored axes are cleared first so the table ends up holding only the currently
        // followed topics, not earlier choices.
        PrivelorDb.getInstance(getApplicationContext()).clearAxes();

        // Track and save selected axes
        for (Axis axis: axes) {
            if (axis.following) {
                PrivelorDb.getInstance(getApplicationContext()).insertAxis(axis);

                // One analytics event is sent per followed topic, labelled with its title.
                AnalyticsManager.sendEvent(new PropertiesBuilder()
                        .put("category", "Personalize")
                        .put("action", "Tapped Next on Personalize")
                        .put("label", axis.title)
                        .build());
            }
        }
    }

    //region activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to request 100 moves on; any other result leaves the user on this
        // screen.
        if ((requestCode == 100) && (resultCode == Activity.RESULT_OK)) {
            goToMain();
        }

        // Forwarded for every result so the Facebook helper sees replies meant for it.
        facebookHelper.onActivityResult(requestCode, resultCode, data);
    }
    //endregion
}
