/*
 * Looks up each view of ShareFacebookActivity by id, stores it in the matching field and routes
 * clicks on the share button to share(). unbind clears the fields again. The description strings
 * name the field in the error that findRequiredView raises when an id is missing.
 */
package id.co.privelor.android.ui.share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import id.co.privelor.android.R;

public class ShareFacebookActivity$$ViewBinder<T extends ShareFacebookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.share_message, "field 'shareMessage'");
    target.shareMessage = finder.castView(view, R.id.share_message, "field 'shareMessage'");
    view = finder.findRequiredView(source, R.id.image, "field 'contentImage'");
    target.contentImage = finder.castView(view, R.id.image, "field 'contentImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.source, "field 'source'");
    target.source = finder.castView(view, R.id.source, "field 'source'");
    // The share button is both a field and a click target, so the same view receives the listener.
    view = finder.findRequiredView(source, R.id.share_facebook, "field 'shareFacebookButton' and method 'share'");
    target.shareFacebookButton = finder.castView(view, R.id.share_facebook, "field 'shareFacebookButton'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it accepted, so a rapid
    // double tap calls share once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.share();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the view.
    target.actionBar = null;
    target.shareMessage = null;
    target.contentImage = null;
    target.title = null;
    target.source = null;
    target.shareFacebookButton = null;
  }
}
