/*
 * Binds FontPopupWindow's three font-size radio buttons and attaches a click handler to each:
 * small calls onFontSmallClick, medium calls onFontMediumClick and large calls setFontLargeButton.
 * Each handler is a ButterKnife DebouncingOnClickListener. It ignores further clicks on any view
 * using such a listener until the main thread has run its posted re-enable, so a fast double tap
 * logs and stores once. unbind clears the fields but leaves the listeners on the views.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FontPopupWindow$$ViewBinder<T extends FontPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820893, "field 'fontSmallButton' and method 'onFontSmallClick'");
    target.fontSmallButton = finder.castView(view, 2131820893, "field 'fontSmallButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFontSmallClick();
      }
    });
    view = finder.findRequiredView(source, 2131820894, "field 'fontMediumButton' and method 'onFontMediumClick'");
    target.fontMediumButton = finder.castView(view, 2131820894, "field 'fontMediumButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFontMediumClick();
      }
    });
    view = finder.findRequiredView(source, 2131820895, "field 'fontLargeButton' and method 'setFontLargeButton'");
    target.fontLargeButton = finder.castView(view, 2131820895, "field 'fontLargeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setFontLargeButton();
      }
    });
  }

  @Override public void unbind(T target) {
    target.fontSmallButton = null;
    target.fontMediumButton = null;
    target.fontLargeButton = null;
  }
}
