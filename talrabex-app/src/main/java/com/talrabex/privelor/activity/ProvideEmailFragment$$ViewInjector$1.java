package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarding to the fragment's shared onClick, which switches on view id.
 */
class ProvideEmailFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final ProvideEmailFragment$$ViewInjector injector;
	final ProvideEmailFragment fragment;

	ProvideEmailFragment$$ViewInjector$1(ProvideEmailFragment$$ViewInjector injector, ProvideEmailFragment fragment) {
    this.injector = injector;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClick(view);
	}
}
