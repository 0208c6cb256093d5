/*
 * Looks up five views by id in the given source and assigns each to the matching field of the
 * fragment. unbind sets the same five fields back to null, so the fragment keeps no views once its
 * view is gone.
 */
package id.co.privelor.android.ui.videostream;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import id.co.privelor.android.ui.widget.ErrorFullView;
import id.co.privelor.android.ui.widget.ErrorSmallView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StreamVideoFragment$$ViewBinder<T extends StreamVideoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing, and the quoted field name goes into the error
   * message; castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820853, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131820853, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131820852, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, 2131820852, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, 2131820856, "field 'errorSmallView'");
    target.errorSmallView = finder.castView(view, 2131820856, "field 'errorSmallView'");
    view = finder.findRequiredView(source, 2131820746, "field 'errorFullView'");
    target.errorFullView = finder.castView(view, 2131820746, "field 'errorFullView'");
    view = finder.findRequiredView(source, 2131820855, "field 'favoriteEmptyView'");
    target.favoriteEmptyView = finder.castView(view, 2131820855, "field 'favoriteEmptyView'");
  }

  /**
   * Called through ButterKnife.unbind from the fragment's onDestroyView.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.ptrFrameLayout = null;
    target.errorSmallView = null;
    target.errorFullView = null;
    target.favoriteEmptyView = null;
  }
}
