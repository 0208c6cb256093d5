/*
 * Binds the views that NavigationDrawerToggle needs by numeric id from whatever source the
 * ButterKnife finder searches, and nulls them again in reset. Every lookup is required, so a
 * missing view fails inside inject rather than leaving a null field.
 */
package com.talrabex.privelor.activity.tablet;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class NavigationDrawerToggle$$ViewInjector<T extends NavigationDrawerToggle> implements ButterKnife.Injector<T> {

  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131755373, "field 'myPrivelorContainer'");
    target.myPrivelorContainer = view;
    view = (View) finder.findRequiredView(source, 2131755375, "field 'exploreContainer'");
    target.exploreContainer = view;
    view = (View) finder.findRequiredView(source, 2131755377, "field 'settingsContainer'");
    target.settingsContainer = view;
    // The three image fields also go through castView, so a view of the wrong type fails here
    // instead of at its first use.
    view = (View) finder.findRequiredView(source, 2131755374, "field 'myPrivelorImage'");
    target.myPrivelorImage = (ImageView) finder.castView(view, 2131755374, "field 'myPrivelorImage'");
    view = (View) finder.findRequiredView(source, 2131755376, "field 'exploreImage'");
    target.exploreImage = (ImageView) finder.castView(view, 2131755376, "field 'exploreImage'");
    view = (View) finder.findRequiredView(source, 2131755378, "field 'settingsImage'");
    target.settingsImage = (ImageView) finder.castView(view, 2131755378, "field 'settingsImage'");
    view = (View) finder.findRequiredView(source, 2131755372, "field 'menuContainer'");
    target.menuContainer = view;
  }

  /**
   * Clears the same seven fields that inject sets.
   */
  public void reset(T target) {
    target.myPrivelorContainer = null;
    target.exploreContainer = null;
    target.settingsContainer = null;
    target.myPrivelorImage = null;
    target.exploreImage = null;
    target.settingsImage = null;
    target.menuContainer = null;
  }
}
