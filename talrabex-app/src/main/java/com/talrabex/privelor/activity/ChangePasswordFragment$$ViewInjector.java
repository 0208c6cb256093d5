/*
 * Binds the change-password layout's toolbar and three password fields to the fragment's fields,
 * and routes the change button's clicks to the fragment's onClick. reset clears the four field
 * references again.
 */
package com.talrabex.privelor.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talrabex.privelor.ui.PrivelorToolbar;

public class ChangePasswordFragment$$ViewInjector<T extends ChangePasswordFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field in
    // that error; castView then assigns the view to the field's declared type.
    view = finder.findRequiredView(source, 2131755272, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131755272, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131755136, "field 'oldPasswordField'");
    target.oldPasswordField = finder.castView(view, 2131755136, "field 'oldPasswordField'");
    view = finder.findRequiredView(source, 2131755137, "field 'newPasswordField'");
    target.newPasswordField = finder.castView(view, 2131755137, "field 'newPasswordField'");
    view = finder.findRequiredView(source, 2131755138, "field 'confirmNewPasswordField'");
    target.confirmNewPasswordField = finder.castView(view, 2131755138, "field 'confirmNewPasswordField'");
    view = finder.findRequiredView(source, 2131755139, "method 'onClick'");
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap does not run onClick and queue two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Only the four fields are nulled; the click listener set in inject stays on the button view.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.oldPasswordField = null;
    target.newPasswordField = null;
    target.confirmNewPasswordField = null;
  }
}
