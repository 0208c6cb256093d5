/*
 * Butter Knife binder for VideoDetailHeaderView. It finds the title, source and stats views as
 * required children, casts them into the target's fields, and nulls all three on unbind. The title
 * id comes from the com.facebook R class rather than the app's own.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class VideoDetailHeaderView$$ViewBinder<T extends VideoDetailHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.facebook.R.id.title, "field 'title'");
    target.title = finder.castView(view, com.facebook.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.source_view, "field 'sourceView'");
    target.sourceView = finder.castView(view, R.id.source_view, "field 'sourceView'");
    view = finder.findRequiredView(source, R.id.video_stats_textview, "field 'videoStatsView'");
    target.videoStatsView = finder.castView(view, R.id.video_stats_textview, "field 'videoStatsView'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.sourceView = null;
    target.videoStatsView = null;
  }
}
