/*
 * Binds TopicPreviewActivity's followButton and toolbar by required id lookup and cast, failing
 * with the field name if either id is missing. unbind sets both fields back to null.
 */
package id.co.privelor.android.ui.topics;

import android.view.View;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class TopicPreviewActivity$$ViewBinder<T extends TopicPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.follow_button, "field 'followButton'");
    target.followButton = finder.castView(view, R.id.follow_button, "field 'followButton'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.followButton = null;
    target.toolbar = null;
  }
}
