/*
 * Binds a NewStoriesButton's container field to the required child view with the given numeric id,
 * failing if that view is absent, and sets the field back to null on unbind.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

public class NewStoriesButton$$ViewBinder<T extends id.co.privelor.android.ui.widget.NewStoriesButton> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820972, "field 'container'");
    target.container = finder.castView(view, 2131820972, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
