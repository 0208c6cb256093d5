/*
 * Binds the row holder's label, check box and drag handle fields to their views in the row, and
 * clears all three fields in unbind.
 */
package id.co.privelor.android.ui.mykurio;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.R;

public class EditMyPrivelorAdapter$EditViewHolder$$ViewBinder<T extends id.co.privelor.android.ui.mykurio.EditMyPrivelorAdapter.EditViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required and is cast to the field's declared type. A missing view or a view of
    // another type makes the finder throw, with the description naming the field.
    view = finder.findRequiredView(source, 2131820788, "field 'label'");
    target.label = finder.castView(view, 2131820788, "field 'label'");
    view = finder.findRequiredView(source, R.id.add, "field 'checkedView'");
    target.checkedView = finder.castView(view, R.id.add, "field 'checkedView'");
    view = finder.findRequiredView(source, id.co.privelor.android.R.id.drag, "field 'drag'");
    target.drag = finder.castView(view, id.co.privelor.android.R.id.drag, "field 'drag'");
  }

  @Override public void unbind(T target) {
    target.label = null;
    target.checkedView = null;
    target.drag = null;
  }
}
