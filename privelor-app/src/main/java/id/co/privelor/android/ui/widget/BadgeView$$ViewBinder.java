/*
 * Binds BadgeView's counterView to the view with the given numeric id, failing if that view is
 * absent, and clears the field again on unbind.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BadgeView$$ViewBinder<T extends BadgeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820756, "field 'counterView'");
    target.counterView = finder.castView(view, 2131820756, "field 'counterView'");
  }

  @Override public void unbind(T target) {
    target.counterView = null;
  }
}
