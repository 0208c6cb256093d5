/*
 * Binds the email dialog's toolbar, email field and loading overlay. Clicks on the submit button
 * and both legal links go to the fragment's single onClick, which tells them apart by view id.
 * reset clears only the three fields and leaves the click listeners on their views.
 */
package com.talrabex.privelor.activity.tablet;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.PrivelorToolbar;

public class TabletProvideEmailDialogFragment$$ViewInjector<T extends TabletProvideEmailDialogFragment>
    implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.connect_email, "field 'emailText'");
    target.emailText = finder.castView(view, R.id.connect_email, "field 'emailText'");
    view = finder.findRequiredView(source, R.id.connect_loading, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.connect_loading, "field 'loadingView'");
    // Each listener is a DebouncingOnClickListener, which ignores rapid repeat clicks, so a quick
    // double tap on submit reaches onClick once.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_terms, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_privacy, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.emailText = null;
    target.loadingView = null;
  }
}
