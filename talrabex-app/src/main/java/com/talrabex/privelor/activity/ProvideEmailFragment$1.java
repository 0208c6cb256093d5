package com.talrabex.privelor.activity;

import android.view.MenuItem;

class ProvideEmailFragment$1 implements MenuItem.OnMenuItemClickListener {
  final ProvideEmailFragment fragment;

	ProvideEmailFragment$1(ProvideEmailFragment fragment) {
    this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Skipping moves on as if connected; returning false leaves the event unconsumed.
		if (fragment.connectCallback != null) {
			fragment.connectCallback.onConnected();
		}

		return false;
	}
}
