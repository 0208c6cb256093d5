/*
 * Hosts the explore screens. On first creation it shows ExploreHomeFragment; a recreated instance
 * skips this because the fragment manager restores its fragments from the saved state.
 */
package com.talrabex.privelor.activity;

import android.app.Fragment;
import android.os.Bundle;
import com.talrabex.privelor.R;

public final class ExploreHomeActivity
  extends ActivityWithFragments
{
  @Override
  protected String getScreenName()
  {
    return "Explore";
  }
  
  @Override
  public void onBackPressed()
  {
    // Calls popFragment when a topic-group or search fragment is in the container, and finishes
    // the activity for any other fragment, including the home one.
    Fragment fragment = getFragmentManager().findFragmentById(R.id.container);
    if ((fragment instanceof ExploreTopicGroupFragment)) {
      popFragment();
    } else if ((fragment instanceof ExploreSearchFragment)) {
      popFragment();
    } else {
      finish();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      showFragment(new ExploreHomeFragment(), "ExploreHomeActivity");
    }
  }
}
