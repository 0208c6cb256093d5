package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as the other debounced listeners; the fragment dispatches by the clicked view's
 * id.
 */
class ProvideEmailFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final ProvideEmailFragment$$ViewInjector injector;
	final ProvideEmailFragment fragment;

	ProvideEmailFragment$$ViewInjector$2(ProvideEmailFragment$$ViewInjector injector, ProvideEmailFragment fragment) {
    this.injector = injector;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onClick(view);
	}
}
