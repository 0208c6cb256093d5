/*
 * Binds the image field of an ImageViewerActivity to the view with id image, throwing if that view
 * is missing. On unbind it nulls the field so the view is no longer referenced.
 */
package id.co.privelor.android.ui.detail;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.R;

public class ImageViewerActivity$$ViewBinder<T extends ImageViewerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
