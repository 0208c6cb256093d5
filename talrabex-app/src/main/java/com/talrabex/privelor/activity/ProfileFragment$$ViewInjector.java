/*
 * Binds the toolbar, profile name and sign-out views of the profile layout into ProfileFragment's
 * fields, and sets them back to null on reset.
 */
package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class ProfileFragment$$ViewInjector<T extends ProfileFragment> implements ButterKnife.Injector<T> {
  
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the lookup fail with an error that names the field, so all three views
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.profile_name, "field 'profileName'");
    target.profileName = finder.castView(view, R.id.profile_name, "field 'profileName'");
    view = finder.findRequiredView(source, R.id.sign_out_button, "field 'signOutButton'");
    target.signOutButton = finder.castView(view, R.id.sign_out_button, "field 'signOutButton'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.profileName = null;
    target.signOutButton = null;
  }
}
