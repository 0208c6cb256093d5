/*
 * Finds the image view that FollowButton shows its follow icon in and stores it in followButton
 * when ButterKnife.bind runs; unbind sets the field back to null.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.R;

public class FollowButton$$ViewBinder<T extends FollowButton> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'followButton'");
    target.followButton = finder.castView(view, R.id.icon, "field 'followButton'");
  }

  @Override public void unbind(T target) {
    target.followButton = null;
  }
}
