/*
 * Hosts a single PromoCodeFragment in the root container and wires the fragment's back action to
 * the activity's own back handling.
 */
package com.talrabex.privelor.activity;

import android.os.Bundle;
import android.view.View;

import com.talrabex.privelor.PromoCodeFragment;
import com.talrabex.privelor.R;

public final class PhonePromoCodeActivity extends BaseCompatActivity {

  @Override
  protected String getScreenName() {
    return "PhonePromoCodeActivity";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_single_fragment);
    // The fragment is added only on a first start; after recreation the FragmentManager restores
    // the one already in root_container, and adding it again would stack a second copy.
    if (savedInstanceState == null) {
      PromoCodeFragment promoCodeFragment = new PromoCodeFragment();

      promoCodeFragment.setBackClickListener(new BackClickListener(this));

      getFragmentManager().beginTransaction()
          .add(R.id.root_container, promoCodeFragment)
          .commit();
    } else {
      // A restored fragment gets the listener here, as it is not kept across recreation.
      PromoCodeFragment restored = (PromoCodeFragment) getFragmentManager().findFragmentById(R.id.root_container);
      if (restored != null) {
        restored.setBackClickListener(new BackClickListener(this));
      }
    }
  }

  static class BackClickListener implements View.OnClickListener {
    final PhonePromoCodeActivity activity;

    BackClickListener(PhonePromoCodeActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      // Routes the fragment's back click through onBackPressed, so any back override in the
      // activity also applies to it.
      activity.onBackPressed();
    }
  }
}
