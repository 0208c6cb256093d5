/*
 * Binds TopicDetailFragment's five view fields from a root source and releases them again. bind
 * looks up each id as a required view, so a layout without one of these ids fails with the field
 * name in the message. It then casts each view to the field's declared type. unbind sets the same
 * five fields back to null, so the fragment no longer holds the views.
 */
package id.co.privelor.android.ui.topics;

import android.view.View;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class TopicDetailFragment$$ViewBinder<T extends TopicDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommendation_list, "field 'recommendationList'");
    target.recommendationList = finder.castView(view, R.id.recommendation_list, "field 'recommendationList'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // loadingIndicator is declared as a plain View, so the found view is assigned without a cast.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.subtopic, "field 'subtopic'");
    target.subtopic = finder.castView(view, R.id.subtopic, "field 'subtopic'");
    view = finder.findRequiredView(source, R.id.all_sources, "field 'allSources'");
    target.allSources = finder.castView(view, R.id.all_sources, "field 'allSources'");
    view = finder.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.error_view, "field 'errorView'");
  }

  @Override public void unbind(T target) {
    target.recommendationList = null;
    target.loadingIndicator = null;
    target.subtopic = null;
    target.allSources = null;
    target.errorView = null;
  }
}
