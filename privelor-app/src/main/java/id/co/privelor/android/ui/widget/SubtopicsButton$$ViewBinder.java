/*
 * Butter Knife binder for SubtopicsButton. It looks up four required child views, stores them on
 * the target, and attaches click listeners to the root and the follow button that forward to
 * onTopicClick and onFollowClick. unbind clears all four fields.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import id.co.privelor.android.R;

public class SubtopicsButton$$ViewBinder<T extends SubtopicsButton> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root' and method 'onTopicClick'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled it
    // after the previous one, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTopicClick();
      }
    });
    view = finder.findRequiredView(source, R.id.topic_title, "field 'topicTitle'");
    target.topicTitle = finder.castView(view, R.id.topic_title, "field 'topicTitle'");
    view = finder.findRequiredView(source, R.id.follow_button, "field 'followButton' and method 'onFollowClick'");
    target.followButton = finder.castView(view, R.id.follow_button, "field 'followButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on because onFollowClick casts it to FollowButton to read and
        // toggle its checked state.
        target.onFollowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.separator, "field 'separator'");
    target.separator = view;
  }

  @Override public void unbind(T target) {
    target.root = null;
    target.topicTitle = null;
    target.followButton = null;
    target.separator = null;
  }
}
