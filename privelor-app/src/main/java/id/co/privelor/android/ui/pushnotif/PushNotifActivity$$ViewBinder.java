/*
 * Looks up four required views in the source by numeric id and assigns them to the activity's
 * refresh, list, emptyView and toolbar fields; unbind clears the same four fields.
 */
package id.co.privelor.android.ui.pushnotif;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import id.co.privelor.android.ui.widget.EmptyFullView;

public class PushNotifActivity$$ViewBinder<T extends id.co.privelor.android.ui.pushnotif.PushNotifActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view has that id and names the field in its message; castView
    // then converts the view to the field's type.
    view = finder.findRequiredView(source, 2131820708, "field 'refresh'");
    target.refresh = finder.castView(view, 2131820708, "field 'refresh'");
    view = finder.findRequiredView(source, 2131820709, "field 'list'");
    target.list = finder.castView(view, 2131820709, "field 'list'");
    view = finder.findRequiredView(source, 2131820710, "field 'emptyView'");
    target.emptyView = finder.castView(view, 2131820710, "field 'emptyView'");
    view = finder.findRequiredView(source, 2131820686, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820686, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity from holding these views after unbinding.
    target.refresh = null;
    target.list = null;
    target.emptyView = null;
    target.toolbar = null;
  }
}
