/*
 * Binds the video Twitter layout. The required image view that shows the video thumbnail is bound
 * after the base fields and cleared on unbind.
 */
package id.co.privelor.android.ui.trending.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.R;

public class TwitterVideoWidget$$ViewBinder<T extends TwitterVideoWidget> extends TwitterWidget$$ViewBinder<T> {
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
