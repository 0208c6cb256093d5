/*
 * Attaches a debouncing click listener to the view found in the source by its numeric id, and
 * routes clicks to WelcomeDialog.onStartButtonClick so that rapid repeat taps are collapsed.
 * unbind does nothing because no field holds a view.
 */
package id.co.privelor.android.ui.welcome;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WelcomeDialog$$ViewBinder<T extends id.co.privelor.android.ui.welcome.WelcomeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820807, "method 'onStartButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onStartButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
