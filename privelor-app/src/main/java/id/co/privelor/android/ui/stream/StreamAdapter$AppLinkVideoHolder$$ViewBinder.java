/*
 * Binds a video row holder: each of eight fields is found in the source with findRequiredView,
 * cast when the field has a narrower widget type, and assigned. Unbind sets the same eight fields
 * back to null. bind must run before any of these fields are read, and each lookup is independent
 * of the others, so their order does not change the result.
 */
package id.co.privelor.android.ui.stream;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import id.co.privelor.android.ui.widget.ArticleTitleView;
import id.co.privelor.android.ui.widget.DetailContentVideo;

public class StreamAdapter$AppLinkVideoHolder$$ViewBinder<T extends StreamAdapter.AppLinkVideoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that names the field if the view is absent, so a
    // layout missing any of these views stops binding at that step.
    view = finder.findRequiredView(source, 2131820995, "field 'titleView'");
    target.titleView = (ArticleTitleView) finder.castView(view, 2131820995, "field 'titleView'");
    view = finder.findRequiredView(source, 2131820999, "field 'videoPlayerHolder'");
    target.videoPlayerHolder = (FrameLayout) finder.castView(view, 2131820999, "field 'videoPlayerHolder'");
    view = finder.findRequiredView(source, 2131820997, "field 'contentView'");
    target.contentView = (DetailContentVideo) finder.castView(view, 2131820997, "field 'contentView'");
    view = finder.findRequiredView(source, 2131820998, "field 'durationView'");
    target.durationView = (TextView) finder.castView(view, 2131820998, "field 'durationView'");
    view = finder.findRequiredView(source, 2131821001, "field 'sourceView'");
    target.sourceView = (TextView) finder.castView(view, 2131821001, "field 'sourceView'");
    view = finder.findRequiredView(source, 2131821002, "field 'metaView'");
    target.metaView = (TextView) finder.castView(view, 2131821002, "field 'metaView'");
    view = finder.findRequiredView(source, 2131821003, "field 'checkmoreView'");
    target.checkmoreView = (TextView) finder.castView(view, 2131821003, "field 'checkmoreView'");
    // divider is kept as a bare View, so it skips the cast.
    view = finder.findRequiredView(source, 2131820905, "field 'divider'");
    target.divider = view;
  }

  /**
   * Every field set in bind is cleared here.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.videoPlayerHolder = null;
    target.contentView = null;
    target.durationView = null;
    target.sourceView = null;
    target.metaView = null;
    target.checkmoreView = null;
    target.divider = null;
  }
}
