/*
 * Binds the one-image Twitter layout. The single required image view is bound after the base
 * binder's fields, and unbind clears it after the base fields.
 */
package id.co.privelor.android.ui.trending.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.R;

public class TwitterOneImageWidget$$ViewBinder<T extends TwitterOneImageWidget> extends TwitterWidget$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.image = null;
  }
}
