package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the fragment, which routes on the view id.
 */
class ProvideEmailFragment$$ViewInjector$3 extends DebouncingOnClickListener {
  final ProvideEmailFragment$$ViewInjector injector;
	final ProvideEmailFragment fragment;

	ProvideEmailFragment$$ViewInjector$3(ProvideEmailFragment$$ViewInjector injector, ProvideEmailFragment fragment) {
    this.injector = injector;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClick(view);
	}
}
