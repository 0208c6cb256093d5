/*
 * Extends the parent toolbar's injector. inject binds the inherited fields first and then this
 * toolbar's title, back button and follow button, and reset clears them in the same order. Each
 * lookup uses findRequiredView, so the layout must contain all three ids or inject throws.
 */
package com.talrabex.privelor.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ToolbarWithFollow$$ViewInjector<T extends ToolbarWithFollow> extends PrivelorToolbar$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent's fields are bound first, so any inherited behaviour that relies on them sees
        // them set before the subclass's.
        super.inject(finder, target, source);
        target.titleView2 = (TextView) finder.castView((View) finder.findRequiredView(source, 2131755416, "field 'titleView'"), 2131755416, "field 'titleView'");
        target.backButtonView = (ImageButton) finder.castView((View) finder.findRequiredView(source, 2131755415, "field 'backButtonView'"), 2131755415, "field 'backButtonView'");
        // castView checks that the view found can be cast to the field's type and names the field
        // in its error if it cannot.
        target.followButton = (TabletFollowTopicButton) finder.castView((View) finder.findRequiredView(source, 2131755134, "field 'followButton'"), 2131755134, "field 'followButton'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.titleView2 = null;
        target.backButtonView = null;
        target.followButton = null;
    }
}
