/*
 * Binds a row holder's background image, overlay, title and header texts and gotoView image from
 * the source layout. overlayView is the only field kept as a plain View, and unbind nulls all
 * five.
 */
package id.co.privelor.android.ui.stream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StreamAdapter$TrendingAdsHolder$$ViewBinder<T extends StreamAdapter.TrendingAdsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820990, "field 'backgroundView'");
    target.backgroundView = (ImageView) finder.castView(view, 2131820990, "field 'backgroundView'");
    // overlayView needs no cast because its field type is View itself.
    view = finder.findRequiredView(source, 2131820991, "field 'overlayView'");
    target.overlayView = view;
    view = finder.findRequiredView(source, 2131820993, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, 2131820993, "field 'titleView'");
    view = finder.findRequiredView(source, 2131820992, "field 'headerView'");
    target.headerView = (TextView) finder.castView(view, 2131820992, "field 'headerView'");
    view = finder.findRequiredView(source, 2131820994, "field 'gotoView'");
    target.gotoView = (ImageView) finder.castView(view, 2131820994, "field 'gotoView'");
  }

  /**
   * Fields are cleared in the same order they were bound, so each one set in bind has a matching
   * null here.
   */
  @Override public void unbind(T target) {
    target.backgroundView = null;
    target.overlayView = null;
    target.titleView = null;
    target.headerView = null;
    target.gotoView = null;
  }
}
