/*
 * Binds the fragment's list field to the RecyclerView with the list id, throwing if it is absent,
 * and sets the field back to null in unbind.
 */
package id.co.privelor.android.ui.mykurio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class EditMyPrivelorFragment$$ViewBinder<T extends id.co.privelor.android.ui.mykurio.EditMyPrivelorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}
