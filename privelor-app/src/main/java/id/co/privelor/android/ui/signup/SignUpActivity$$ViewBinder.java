/*
 * Wires SignUpActivity to its layout. Three views are stored in fields, and six clickable views
 * get listeners that call the matching click methods: the four sign-up options and the two legal
 * links. The option views themselves are not stored, so each of those lookups is used only to
 * attach its listener.
 */
package id.co.privelor.android.ui.signup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.R;

public class SignUpActivity$$ViewBinder<T extends SignUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.action_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    // The email text view has a different id from the email option that handles clicks, and only
    // the text view is kept in a field.
    view = finder.findRequiredView(source, R.id.sign_up_option_email_text, "field 'emailButton'");
    target.emailButton = finder.castView(view, R.id.sign_up_option_email_text, "field 'emailButton'");
    view = finder.findRequiredView(source, R.id.sign_up_option_facebook, "method 'facebookLogInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.facebookLogInClick();
      }
    });
    // Click methods that declare a View parameter receive the clicked view. The others are called
    // with no arguments, matching their declarations.
    view = finder.findRequiredView(source, R.id.sign_up_option_twitter, "method 'twitterLogInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.twitterLogInClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_option_google, "method 'googleLogInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.googleLogInClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_option_email, "method 'emailLogInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.emailLogInClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.term_of_use, "method 'termOfUseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.termOfUseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.privacy_policy, "method 'policyPrivacyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.policyPrivacyClick();
      }
    });
  }

  /**
   * Only the three fields are cleared. The click listeners stay attached to their views and still
   * hold the captured target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.loadingView = null;
    target.emailButton = null;
  }
}
