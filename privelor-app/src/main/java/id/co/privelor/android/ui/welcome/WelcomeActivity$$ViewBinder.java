/*
 * Sets the activity's progressBar field from the view found in the source by its numeric id, and
 * clears the field on unbind. findRequiredView fails if that view is missing from the layout.
 */
package id.co.privelor.android.ui.welcome;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class WelcomeActivity$$ViewBinder<T extends id.co.privelor.android.ui.welcome.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820747, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131820747, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
  }
}
