/*
 * Binds the title text of one topic row to a WidgetConfigActivity.ViewHolder; the ViewHolder
 * constructor calls it with the inflated row as source, and reset nulls the field again.
 */
package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class WidgetConfigActivity$ViewHolder$$ViewInjector<T extends WidgetConfigActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.widget_text_alert_title, "field 'title'");
    target.title = finder.castView(view, R.id.widget_text_alert_title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.title = null;
  }
}
