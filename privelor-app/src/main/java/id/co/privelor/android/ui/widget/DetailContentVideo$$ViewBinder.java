/*
 * Puts into the target's image field the view with this id, found in the given source and cast to
 * an ImageView. unbind sets the field back to null. findRequiredView throws if the layout lacks
 * that id.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class DetailContentVideo$$ViewBinder<T extends DetailContentVideo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820722, "field 'image'");
    target.image = finder.castView(view, 2131820722, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
