/*
 * Binds the four view fields of a StreamFragment by looking up each view in the source by resource
 * id and casting it to the field's type, then sets the same four fields back to null on unbind.
 */
package id.co.privelor.android.ui.stream;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import id.co.privelor.android.ui.widget.ErrorFullView;
import id.co.privelor.android.ui.widget.ErrorSmallView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StreamFragment$$ViewBinder<T extends id.co.privelor.android.ui.stream.StreamFragment> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of the four ids fails here instead
   * of leaving a null field for later code.
   */
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820853, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131820853, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131820852, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, 2131820852, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, 2131820746, "field 'errorFullView'");
    target.errorFullView = finder.castView(view, 2131820746, "field 'errorFullView'");
    view = finder.findRequiredView(source, 2131820856, "field 'errorSmallView'");
    target.errorSmallView = finder.castView(view, 2131820856, "field 'errorSmallView'");
  }

  /**
   * Dropping the references lets the fragment outlive its destroyed layout without holding old
   * views; StreamFragment triggers this through ButterKnife.unbind in onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.ptrFrameLayout = null;
    target.errorFullView = null;
    target.errorSmallView = null;
  }
}
