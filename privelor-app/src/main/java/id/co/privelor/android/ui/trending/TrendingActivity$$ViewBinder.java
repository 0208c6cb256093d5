/*
 * Binds the activity's toolbar and follow-button fields to views found in the source hierarchy.
 * bind fails if a view is absent and casts each to its field type, and unbind clears both fields.
 */
package id.co.privelor.android.ui.trending;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class TrendingActivity$$ViewBinder<T extends id.co.privelor.android.ui.trending.TrendingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820686, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820686, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820692, "field 'streamFollowButton'");
    target.streamFollowButton = finder.castView(view, 2131820692, "field 'streamFollowButton'");
  }

  /**
   * Drops both view references so the target no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.streamFollowButton = null;
  }
}
