/*
 * Binds the two view fields of a TabletTopicToFollow to views found through the given finder and
 * source, and clears them again on reset.
 */
package com.talrabex.privelor.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TabletTopicToFollow$$ViewInjector<T extends TabletTopicToFollow> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the source has no view with the id, so inject can only run
        // after the layout holding both views has been inflated.
        target.headerTitle = (TextView) finder.castView((View) finder.findRequiredView(source, 2131755097, "field 'topicTitle'"), 2131755097, "field 'topicTitle'");
        target.topicContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131755184, "field 'topicContainer'"), 2131755184, "field 'topicContainer'");
    }

    @Override
    public void reset(T target) {
        target.headerTitle = null;
        target.topicContainer = null;
    }
}
