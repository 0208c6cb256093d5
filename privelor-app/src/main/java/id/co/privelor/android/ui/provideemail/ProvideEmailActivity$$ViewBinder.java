/*
 * Connects ProvideEmailActivity's annotated fields and click handler to views found in a layout
 * source. bind looks up each required view by id and casts it into the target field. It also
 * attaches a debouncing click listener that calls onSubmitBtnClick. unbind nulls the three fields
 * so the activity no longer holds those views.
 */
package id.co.privelor.android.ui.provideemail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.R;

public class ProvideEmailActivity$$ViewBinder<T extends id.co.privelor.android.ui.provideemail.ProvideEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.action_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.action_bar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, 2131820718, "field 'email'");
    target.email = finder.castView(view, 2131820718, "field 'email'");
    view = (View) finder.findRequiredView(source, 2131820700, "field 'loadingView'");
    target.loadingView = finder.castView(view, 2131820700, "field 'loadingView'");
    // This view is used only to attach the click listener and is not stored in a field, so unbind
    // has nothing to clear for it.
    view = (View) finder.findRequiredView(source, 2131820719, "method 'onSubmitBtnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onSubmitBtnClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.email = null;
    target.loadingView = null;
  }
}
