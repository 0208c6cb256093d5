/*
 * Shows the detail screen for one trending entry, which needs the intent extras "id" and "title".
 * Missing extras or an id of -1 are logged as non-fatal crashes and the activity finishes.
 * Otherwise it sets the toolbar with the title, hides the follow button, and on first creation
 * adds a detail fragment built from both extras. The toolbar's home button acts like the back
 * button.
 */
package id.co.privelor.android.ui.trending;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.BaseContentActivity;
import id.co.privelor.android.ui.widget.StreamFollowButton;

import unnamed.CrashReporter;

public class TrendingActivity extends BaseContentActivity {
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.stream_follow_button) StreamFollowButton streamFollowButton;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_trending);
    // Binding must follow setContentView, because the bound views are looked up in the layout it
    // inflates.
    ButterKnife.bind(this);

    if (getIntent().getExtras() == null) {
      CrashReporter.logNonFatalCrash("Trending need extra id and title");
      finish();
    } else {
      setupToolbar();
      hideFollowButton();

      // After recreation the fragment manager restores the fragment added earlier, so adding it
      // again would create a second copy.
      if (savedInstanceState == null) {
        long id = getIntent().getLongExtra("id", -1);
        String title = getIntent().getStringExtra("title");

        // -1 is the default returned when the "id" extra is absent, so it stands for a missing id.
        if (id == -1) {
          CrashReporter.logNonFatalCrash("Invalid trending id");
          finish();
        } else {
          TrendingDetailFragment fragment = TrendingDetailFragment.newInstance(id, title);
          getSupportFragmentManager().beginTransaction()
              .add(R.id.trending_fragment_view, fragment)
              .commit();
        }
      }
    }
  }

  private void hideFollowButton() {
    streamFollowButton.setVisibility(View.GONE);
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);

    // The calls below dereference the action bar, so a missing one fails here with a clear
    // message.
    if (getSupportActionBar() == null) throw new IllegalStateException("Activity must implemen toolbar");

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    String streamName = getIntent().getStringExtra("title");
    getSupportActionBar().setTitle(streamName);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean returnValue;

    switch (item.getItemId()) {
      case android.R.id.home:
        // Up navigation goes through the back path instead of opening a parent activity.
        onBackPressed();
        returnValue = true;
        break;
      default:
        returnValue = super.onOptionsItemSelected(item);
        break;
    }

    return returnValue;
  }
}
