/*
 * Connects the login layout to LogInActivity. bind fetches the toolbar and the loading view by id
 * into their fields, then attaches a debouncing click listener to each of the five login and
 * sign-up buttons, which forwards to the matching activity method. Every lookup is required, so a
 * layout missing any of these ids fails during bind. unbind clears only the two view fields.
 */
package id.co.privelor.android.ui.login;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.widget.LoadingView;

public class LogInActivity$$ViewBinder<T extends id.co.privelor.android.ui.login.LogInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.action_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.btn_facebook, "method 'facebookLogInClick'");
    // Debouncing collapses rapid repeated taps, so a burst of taps does not start the same
    // provider login more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.facebookLogInClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_twitter, "method 'twitterLogInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.twitterLogInClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_google, "method 'googleLogInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.googleLogInClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_email, "method 'emailLogInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.emailLogInClick();
      }
    });
    // Only signUpButtonClick receives the clicked view; the other handlers take no arguments.
    view = finder.findRequiredView(source, R.id.btn_signup, "method 'signUpButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.signUpButtonClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.loadingView = null;
  }
}
