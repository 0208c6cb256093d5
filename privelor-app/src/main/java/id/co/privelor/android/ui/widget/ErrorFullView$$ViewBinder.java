/*
 * Copies ErrorFullView's three child views out of the inflated layout into its package-private
 * fields when ButterKnife.bind runs, and clears them again in unbind. Each lookup goes through
 * findRequiredView, so a missing id fails with the quoted field name instead of leaving a null
 * field.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.R;

public class ErrorFullView$$ViewBinder<T extends ErrorFullView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'image'");
    target.image = finder.castView(view, R.id.icon, "field 'image'");
    view = finder.findRequiredView(source, 2131820973, "field 'message'");
    target.message = finder.castView(view, 2131820973, "field 'message'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = view;
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.message = null;
    target.button = null;
  }
}
