/*
 * Connects ShareTwitterActivity's annotated fields to views found by id in the given source, and
 * routes clicks on the share button to share(). bind must run before any of these fields is used.
 * unbind clears the fields but leaves the click listener on the button.
 */
package id.co.privelor.android.ui.share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.R;

public class ShareTwitterActivity$$ViewBinder<T extends ShareTwitterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field in
    // that error. castView then converts the view to the type the field declares.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.twitter_name, "field 'twitterName'");
    target.twitterName = finder.castView(view, R.id.twitter_name, "field 'twitterName'");
    view = finder.findRequiredView(source, R.id.twitter_username, "field 'twitterUsername'");
    target.twitterUsername = finder.castView(view, R.id.twitter_username, "field 'twitterUsername'");
    view = finder.findRequiredView(source, R.id.indicator_text_length, "field 'indicatorTextLength'");
    target.indicatorTextLength = finder.castView(view, R.id.indicator_text_length, "field 'indicatorTextLength'");
    view = finder.findRequiredView(source, R.id.share_message, "field 'shareMessage'");
    target.shareMessage = finder.castView(view, R.id.share_message, "field 'shareMessage'");
    // The button is both stored in a field and wired to share(), so one lookup serves both, and
    // its description names both uses.
    view = finder.findRequiredView(source, R.id.share_twitter_button, "field 'shareTwitterButton' and method 'share'");
    target.shareTwitterButton = finder.castView(view, R.id.share_twitter_button, "field 'shareTwitterButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.share();
      }
    });
  }

  @Override public void unbind(T target) {
    target.actionBar = null;
    target.twitterName = null;
    target.twitterUsername = null;
    target.indicatorTextLength = null;
    target.shareMessage = null;
    target.shareTwitterButton = null;
  }
}
