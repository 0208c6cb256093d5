/*
 * Binds the activity's toolbar field to the view with the toolbar id in bind, and sets the field
 * back to null in unbind.
 */
package id.co.privelor.android.ui.mykurio;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class EditMyPrivelorActivity$$ViewBinder<T extends id.co.privelor.android.ui.mykurio.EditMyPrivelorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws when the view is absent, and the description string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
