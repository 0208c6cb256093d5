/*
 * Wires a PromoCodeActivity to its layout. Each required view is looked up by id, cast to the
 * field's type and stored, and the submit and clear buttons get click listeners that call
 * onSubmitButtonClicked and onClearButtonClicked. unbind clears the fields again.
 */
package id.co.privelor.android.ui.promocode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.R;

public class PromoCodeActivity$$ViewBinder<T extends PromoCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // without any of these views breaks binding at once.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.action_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.congratulation_label, "field 'congratulationLabel'");
    target.congratulationLabel = finder.castView(view, R.id.congratulation_label, "field 'congratulationLabel'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.emblem_image, "field 'emblemImage'");
    target.emblemImage = finder.castView(view, R.id.emblem_image, "field 'emblemImage'");
    view = finder.findRequiredView(source, R.id.promo_code, "field 'promoTextInputLayout'");
    target.promoTextInputLayout = finder.castView(view, R.id.promo_code, "field 'promoTextInputLayout'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onSubmitButtonClicked'");
    target.submitButton = finder.castView(view, R.id.submit_button, "field 'submitButton'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSubmitButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'onClearButtonClicked'");
    target.clearButton = finder.castView(view, R.id.clear_button, "field 'clearButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClearButtonClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.congratulationLabel = null;
    target.message = null;
    target.loadingView = null;
    target.emblemImage = null;
    target.promoTextInputLayout = null;
    target.submitButton = null;
    target.clearButton = null;
  }
}
