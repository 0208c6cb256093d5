/*
 * Fills a PushNotifItem's image, title and time fields from required child views, which must exist
 * or binding fails with the field named in the message. The divider comes from an optional view
 * and is left null when that view is absent. Unbind clears all four fields.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.R;

public class PushNotifItem$$ViewBinder<T extends id.co.privelor.android.ui.widget.PushNotifItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, 2131821011, "field 'timeView'");
    target.timeView = finder.castView(view, 2131821011, "field 'timeView'");
    view = finder.findOptionalView(source, 2131820905, null);
    target.divider = view;
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.titleView = null;
    target.timeView = null;
    target.divider = null;
  }
}
