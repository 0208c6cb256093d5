/*
 * Fills the three arrow ImageView fields of FirstWalkthroughFragment from a view tree. Each one is
 * looked up by id with findRequiredView, whose description names the field if the id is missing,
 * and cast with castView to the field's type. reset sets the same fields back to null.
 */
package com.talrabex.privelor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class FirstWalkthroughFragment$$ViewInjector<T extends com.talrabex.privelor.activity.FirstWalkthroughFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_arrow_1, "field 'imgArrow1'");
    target.imgArrow1 = finder.castView(view, R.id.img_arrow_1, "field 'imgArrow1'");
    view = finder.findRequiredView(source, R.id.img_arrow_2, "field 'imgArrow2'");
    target.imgArrow2 = finder.castView(view, R.id.img_arrow_2, "field 'imgArrow2'");
    view = finder.findRequiredView(source, R.id.img_arrow_3, "field 'imgArrow3'");
    target.imgArrow3 = finder.castView(view, R.id.img_arrow_3, "field 'imgArrow3'");
  }

  @Override public void reset(T target) {
    target.imgArrow1 = null;
    target.imgArrow2 = null;
    target.imgArrow3 = null;
  }
}
