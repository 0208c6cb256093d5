/*
 * Hosts a topic detail screen inside a toolbar layout. createIntent stores the group id and name
 * as extras. onCreate shows the name as the title and, on a fresh start, adds a
 * TopicDetailFragment for the id. The toolbar's home button acts as back.
 */
package id.co.privelor.android.ui.topics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.facebook.R;

import id.co.privelor.android.ui.BaseContentActivity;

import unnamed.AppSettings;

public final class TopicDetailActivity extends BaseContentActivity {

  AppSettings presenter;

  /**
   * Pass this intent to startActivity; onCreate reads back the same two extra keys.
   */
  public static Intent createIntent(Context context, long id, String name) {
    Intent intent = new Intent(context, TopicDetailActivity.class);
    intent.putExtra("group_id", id);
    intent.putExtra("group_name", name);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_toolbar_fragment);

    Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setTitle(getIntent().getStringExtra("group_name"));

    // After recreation the fragment manager restores the earlier fragment, so adding it only on a
    // fresh start avoids a second copy.
    if (savedInstanceState == null) {
      long id = getIntent().getLongExtra("group_id", -1);
      // -1 is the default used when the extra is absent, so a caller must supply a real id; an id
      // of exactly -1 would be refused too.
      if (id == -1) {
        throw new IllegalStateException("Requires group ID.");
      }

      getSupportFragmentManager().beginTransaction()
          .add(R.id.content, TopicDetailFragment.newInstance(this, id))
          .commit();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow arrives as android.R.id.home and is handled like the back key.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }
}
