/*
 * Hosts a single ProfileFragment, gives it a back listener both on first start and after
 * recreation, and requests a slide animation when leaving.
 */
package com.talrabex.privelor.activity;

import android.os.Bundle;
import android.view.View;

import com.talrabex.privelor.R;

public final class ProfileActivity extends BaseCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_single_fragment);

    if (savedInstanceState == null) {
      ProfileFragment frag = new ProfileFragment();

      frag.setBackClickListener(new BackClickListener(this));

      // replace is used here, so any fragment already in root_container is swapped out rather than
      // stacked.
      getFragmentManager()
          .beginTransaction()
          .replace(R.id.root_container, frag)
          .commit();
    } else {
      ProfileFragment restored = (ProfileFragment) getFragmentManager().findFragmentById(R.id.root_container);
      if (restored != null) {
        restored.setBackClickListener(new BackClickListener(this));
      }
    }
  }

  @Override
  protected String getScreenName() {
    return "ProfileActivity";
  }

  @Override
  public void onBackPressed() {
    // The slide-out animations are requested before the default back handling runs.
    overridePendingTransition(R.anim.slide_out_top, R.anim.slide_out_bottom);
    super.onBackPressed();
  }

  static class BackClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    BackClickListener(ProfileActivity profileActivity) {
      this.activity = profileActivity;
    }

    @Override
    public void onClick(View v) {
      // Sends the toolbar back click through the overridden onBackPressed, so it gets the same
      // animation.
      activity.onBackPressed();
    }
  }
}
