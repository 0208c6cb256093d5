package com.talrabex.privelor.activity;

import android.view.View;

class PhonePromoCodeActivity$1 implements View.OnClickListener {
  final PhonePromoCodeActivity activity;

  PhonePromoCodeActivity$1(PhonePromoCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Toolbar back behaves like the system back key.
    activity.onBackPressed();
  }
}
