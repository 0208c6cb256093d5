/*
 * Binds the personalize screen's three views onto the activity's package-private fields, and
 * clears them again. inject must run after the layout is set, because each lookup is required.
 * reset nulls the same three fields so the target no longer holds the views.
 */
package com.talrabex.privelor.activity.tablet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.PrivelorToolbar;

public class TabletPersonalizeActivity$$ViewInjector<T extends TabletPersonalizeActivity>
    implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted name goes into that
    // failure message; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.personalize_categories_container, "field 'categoriesContainer'");
    target.categoriesContainer = finder.castView(view, R.id.personalize_categories_container, "field 'categoriesContainer'");
    view = finder.findRequiredView(source, R.id.personalize_done, "field 'doneButton'");
    target.doneButton = finder.castView(view, R.id.personalize_done, "field 'doneButton'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.categoriesContainer = null;
    target.doneButton = null;
  }
}
