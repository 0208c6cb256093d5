/*
 * Connects the activity's @Bind fields and click handler to views in its content layout. bind
 * looks up each required view by resource id, casts it to the field's type and assigns it, then
 * wires the sign-up button to onBtnSignupClick. unbind nulls the view fields again so they are not
 * held after teardown. The ButterKnife.bind call in the activity's onCreate is what reaches bind,
 * so the fields are usable only after that call.
 */
package id.co.privelor.android.ui.emailsignup;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import id.co.privelor.android.ui.widget.LoadingView;

public class EmailSignupActivity$$ViewBinder<T extends EmailSignupActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is absent from the layout, so every listed view must
        // exist; the description string names the field in that error.
        view = finder.findRequiredView(source, 2131820686, "field 'toolbar'");
        target.toolbar = finder.castView(view, 2131820686, "field 'toolbar'");
        view = finder.findRequiredView(source, 2131820729, "field 'fullnameTil'");
        target.fullnameTil = finder.castView(view, 2131820729, "field 'fullnameTil'");
        view = finder.findRequiredView(source, 2131820730, "field 'fullnameEdt'");
        target.fullnameEdt = finder.castView(view, 2131820730, "field 'fullnameEdt'");
        view = finder.findRequiredView(source, 2131820701, "field 'emailTil'");
        target.emailTil = finder.castView(view, 2131820701, "field 'emailTil'");
        view = finder.findRequiredView(source, 2131820702, "field 'emailEdt'");
        target.emailEdt = finder.castView(view, 2131820702, "field 'emailEdt'");
        view = finder.findRequiredView(source, 2131820703, "field 'passwordTil'");
        target.passwordTil = finder.castView(view, 2131820703, "field 'passwordTil'");
        view = finder.findRequiredView(source, 2131820704, "field 'passwordEdt'");
        target.passwordEdt = finder.castView(view, 2131820704, "field 'passwordEdt'");
        view = finder.findRequiredView(source, 2131820700, "field 'loadingView'");
        target.loadingView = finder.castView(view, 2131820700, "field 'loadingView'");
        view = finder.findRequiredView(source, 2131820731, "method 'onBtnSignupClick'");
        // The debouncing listener ignores clicks that arrive in quick succession, which keeps a
        // double tap from sending two sign-up requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clickedView
            ) {
                target.onBtnSignupClick(clickedView);
            }
        });
    }

    /**
     * Only the field references are cleared; the button's click listener stays attached.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.fullnameTil = null;
        target.fullnameEdt = null;
        target.emailTil = null;
        target.emailEdt = null;
        target.passwordTil = null;
        target.passwordEdt = null;
        target.loadingView = null;
    }
}
