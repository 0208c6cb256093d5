/*
 * Looks up each view the About screen binds by its numeric id and stores it in the matching field
 * of the activity, then clears those fields again on unbind.
 */
package id.co.privelor.android.ui.aboutus;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AboutActivity$$ViewBinder<T extends id.co.privelor.android.ui.aboutus.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field if the view is absent from the
    // source, so a layout missing one of these ids breaks binding immediately.
    view = finder.findRequiredView(source, 2131820686, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820686, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820687, "field 'appVersion'");
    target.appVersion = finder.castView(view, 2131820687, "field 'appVersion'");
    view = finder.findRequiredView(source, 2131820689, "field 'appInfo'");
    target.appInfo = finder.castView(view, 2131820689, "field 'appInfo'");
    // moreInfo is declared as a plain View, so it is assigned without the castView step the typed
    // fields go through.
    view = finder.findRequiredView(source, 2131820688, "field 'moreInfo'");
    target.moreInfo = view;
  }

  /**
   * Unbinding only drops the references. The views themselves and any listeners set on them are
   * left alone.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appVersion = null;
    target.appInfo = null;
    target.moreInfo = null;
  }
}
