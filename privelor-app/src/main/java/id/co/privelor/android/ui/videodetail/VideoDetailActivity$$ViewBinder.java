/*
 * Connects the activity's view fields to views in a layout source and later clears them. bind
 * looks up each required view by its numeric id through the ButterKnife finder, casts it to the
 * field's type and assigns it. unbind nulls the same nine fields so the activity stops holding the
 * views.
 */
package id.co.privelor.android.ui.videodetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import id.co.privelor.android.ui.detail.QuickShareView;
import id.co.privelor.android.ui.widget.DetailContentVideo;
import id.co.privelor.android.ui.widget.DetailScrollView;
import id.co.privelor.android.ui.widget.ErrorFullView;
import id.co.privelor.android.ui.widget.LoadingView;
import id.co.privelor.android.ui.widget.VideoDetailHeaderView;

public class VideoDetailActivity$$ViewBinder<T extends id.co.privelor.android.ui.videodetail.VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id has no view, putting the description string (for example
   * "field 'videoThumbnail'") in its message. castView reports the same description when the
   * view's type does not match the field. Each field is set on its own, so the order of the
   * lookups does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820740, "field 'videoThumbnail'");
    target.videoThumbnail = (DetailContentVideo) finder.castView(view, 2131820740, "field 'videoThumbnail'");
    view = finder.findRequiredView(source, 2131820739, "field 'youtubeView'");
    target.youtubeView = (FrameLayout) finder.castView(view, 2131820739, "field 'youtubeView'");
    view = finder.findRequiredView(source, 2131820741, "field 'scrollView'");
    target.scrollView = (DetailScrollView) finder.castView(view, 2131820741, "field 'scrollView'");
    view = finder.findRequiredView(source, 2131820742, "field 'containerView'");
    target.containerView = (LinearLayout) finder.castView(view, 2131820742, "field 'containerView'");
    view = finder.findRequiredView(source, 2131820743, "field 'headerView'");
    target.headerView = (VideoDetailHeaderView) finder.castView(view, 2131820743, "field 'headerView'");
    view = finder.findRequiredView(source, 2131820745, "field 'footerView'");
    target.footerView = (LinearLayout) finder.castView(view, 2131820745, "field 'footerView'");
    view = finder.findRequiredView(source, 2131820700, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, 2131820700, "field 'loadingView'");
    view = finder.findRequiredView(source, 2131820746, "field 'errorView'");
    target.errorView = (ErrorFullView) finder.castView(view, 2131820746, "field 'errorView'");
    view = finder.findRequiredView(source, 2131820744, "field 'quickShareView'");
    target.quickShareView = (QuickShareView) finder.castView(view, 2131820744, "field 'quickShareView'");
  }

  /**
   * After this runs, every bound field is null, so any code on the target that touches these views
   * needs a new bind first.
   */
  @Override public void unbind(T target) {
    target.videoThumbnail = null;
    target.youtubeView = null;
    target.scrollView = null;
    target.containerView = null;
    target.headerView = null;
    target.footerView = null;
    target.loadingView = null;
    target.errorView = null;
    target.quickShareView = null;
  }
}
