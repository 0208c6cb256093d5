package com.talrabex.privelor.activity;

import android.os.Bundle;

import com.talrabex.privelor.R;

public final class ProfileActivity extends BaseCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_single_fragment);

    if (savedInstanceState == null) {
      ProfileFragment frag = new ProfileFragment();

      // Back click is handed in before the transaction so it is present when the view is built.
      frag.setBackClickListener(new ProfileActivity$1(this));

      getFragmentManager()
          .beginTransaction()
          .replace(R.id.root_container, frag)
          .commit();
    } else {
      ProfileFragment restored = (ProfileFragment) getFragmentManager().findFragmentById(R.id.root_container);
      if (restored != null) {
        restored.setBackClickListener(new ProfileActivity$1(this));
      }
    }
  }

  @Override
  protected String getScreenName() {
    return "ProfileActivity";
  }

  @Override
  public void onBackPressed() {
    // The transition is set before finishing so the slide animation applies to this exit.
    overridePendingTransition(R.anim.slide_out_top, R.anim.slide_out_bottom);
    super.onBackPressed();
  }
}
