/*
 * Binds a ViewHolder's title and deleteButton fields by looking up required views under two fixed
 * resource ids and casting them to TextView and ImageView; reset sets both fields back to null.
 */
package com.talrabex.privelor.ui.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StableArrayAdapter$ViewHolder$$ViewInjector<T extends StableArrayAdapter.ViewHolder>
    implements ButterKnife.Injector<T>
{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131755313, "field 'title'");
    target.title = (TextView) finder.castView(view, 2131755313, "field 'title'");
    view = (View) finder.findRequiredView(source, 2131755421, "field 'btnDeleteMykurio'");
    target.deleteButton = (ImageView) finder.castView(view, 2131755421, "field 'btnDeleteMykurio'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.deleteButton = null;
  }
}
