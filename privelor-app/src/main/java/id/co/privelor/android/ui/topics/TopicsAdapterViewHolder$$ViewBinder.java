/*
 * Finds the topic row's image, name and follow-checkbox views by resource id and assigns them to
 * the holder. unbind clears those same three fields.
 */
package id.co.privelor.android.ui.topics;

import android.view.View;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class TopicsAdapterViewHolder$$ViewBinder<T extends TopicsAdapterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so a row layout missing one fails here and the error names the field.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, 2131820899, "field 'name'");
    target.name = finder.castView(view, 2131820899, "field 'name'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.add = null;
  }
}
