/*
 * Binds TabletFollowTopicButton's icon ImageView and text TextView to required views found by
 * resource id under source, checking the type of each, and sets both fields back to null on reset.
 */
package com.talrabex.privelor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TabletFollowTopicButton$$ViewInjector<T extends TabletFollowTopicButton> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131755428, "field 'icon'");
        target.icon = (ImageView) finder.castView(view, 2131755428, "field 'icon'");
        view = (View) finder.findRequiredView(source, 2131755429, "field 'text'");
        target.text = (TextView) finder.castView(view, 2131755429, "field 'text'");
    }

    @Override public void reset(T target) {
        target.icon = null;
        target.text = null;
    }
}
