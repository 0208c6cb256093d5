/*
 * Binds PromoCodeView's five annotated fields to their views: inject finds each required view by
 * id inside source, casts it to the field's type and stores it on the target, and reset clears
 * every field back to null.
 */
package com.talrabex.privelor.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;

public class PromoCodeView$$ViewInjector<T extends PromoCodeView> implements ButterKnife.Injector<T>{
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is used in the failure message when the id is absent or the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.congratulation_message, "field 'congratulationView'");
    target.congratulationView = finder.castView(view, R.id.congratulation_message, "field 'congratulationView'");
    view = finder.findRequiredView(source, R.id.emblem, "field 'emblemView'");
    target.emblemView = finder.castView(view, R.id.emblem, "field 'emblemView'");
    view = finder.findRequiredView(source, R.id.message, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.message, "field 'messageView'");
    view = finder.findRequiredView(source, R.id.code, "field 'codeView'");
    target.codeView = finder.castView(view, R.id.code, "field 'codeView'");
    view = finder.findRequiredView(source, R.id.action, "field 'actionView'");
    target.actionView = finder.castView(view, R.id.action, "field 'actionView'");
  }

  @Override public void reset(T target) {
    target.congratulationView = null;
    target.emblemView = null;
    target.messageView = null;
    target.codeView = null;
    target.actionView = null;
  }
}
