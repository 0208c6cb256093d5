/*
 * Binds the widget settings screen's five views to fields of a WidgetConfigActivity and clears
 * them again. inject must run after the activity's layout is set, because each lookup searches the
 * given source for a required id.
 */
package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class WidgetConfigActivity$$ViewInjector<T extends WidgetConfigActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up and then cast in turn. ButterKnife's required lookup fails with an error
   * naming the quoted field if the layout lacks that id, so a layout change must keep all five
   * ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.widget_text_image, "field 'imageSwitch'");
    target.imageSwitch = finder.castView(view, R.id.widget_text_image, "field 'imageSwitch'");
    view = finder.findRequiredView(source, R.id.widget_text_topic, "field 'topicText'");
    target.topicText = finder.castView(view, R.id.widget_text_topic, "field 'topicText'");
    view = finder.findRequiredView(source, R.id.widget_text_backgroundcolor, "field 'backgroundColorText'");
    target.backgroundColorText = finder.castView(view, R.id.widget_text_backgroundcolor, "field 'backgroundColorText'");
    view = finder.findRequiredView(source, R.id.widget_color_container, "field 'colorContainer'");
    target.colorContainer = finder.castView(view, R.id.widget_color_container, "field 'colorContainer'");
    view = finder.findRequiredView(source, R.id.widget_topic_container, "field 'topicContainer'");
    target.topicContainer = finder.castView(view, R.id.widget_topic_container, "field 'topicContainer'");
  }

  @Override public void reset(T target) {
    target.imageSwitch = null;
    target.topicText = null;
    target.backgroundColorText = null;
    target.colorContainer = null;
    target.topicContainer = null;
  }
}
