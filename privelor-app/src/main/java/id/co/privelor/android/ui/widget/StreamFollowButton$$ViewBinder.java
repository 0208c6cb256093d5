/*
 * Butter Knife binder for StreamFollowButton. bind finds the image and label views inside source,
 * casts them and stores them on the target. unbind clears both fields so the views can be
 * released.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class StreamFollowButton$$ViewBinder<T extends StreamFollowButton> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.label = null;
  }
}
