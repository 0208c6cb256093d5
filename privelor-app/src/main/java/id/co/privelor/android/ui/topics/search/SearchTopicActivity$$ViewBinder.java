/*
 * Wires each bound field of SearchTopicActivity to its view in the inflated layout, and clears the
 * fields again. bind looks up every view with findRequiredView, which reports the quoted field
 * description when a view is missing, then casts it to the field's declared type. unbind nulls the
 * same ten fields so the activity stops holding its views.
 */
package id.co.privelor.android.ui.topics.search;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import id.co.privelor.android.ui.widget.ErrorFullView;

/**
 * Binds the views of {@link SearchTopicActivity}.
 */
public class SearchTopicActivity$$ViewBinder<T extends SearchTopicActivity>
    implements ButterKnife.ViewBinder<T> {
    /**
     * The views must already exist in source, which is why the activity binds right after
     * setContentView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820686, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820686, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820690, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, 2131820690, "field 'contentContainer'");
    view = finder.findRequiredView(source, 2131820826, "field 'result'");
    target.result = finder.castView(view, 2131820826, "field 'result'");
    view = finder.findRequiredView(source, 2131820736, "field 'loadingIndicator'");
    // No cast is needed here or for emptyResult, because both fields are declared as plain View.
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, 2131820829, "field 'emptyResult'");
    target.emptyResult = view;
    view = finder.findRequiredView(source, 2131820827, "field 'allTopics'");
    target.allTopics = finder.castView(view, 2131820827, "field 'allTopics'");
    view = finder.findRequiredView(source, 2131820828, "field 'allSources'");
    target.allSources = finder.castView(view, 2131820828, "field 'allSources'");
    view = finder.findRequiredView(source, 2131820733, "field 'topicContainer'");
    target.topicContainer = finder.castView(view, 2131820733, "field 'topicContainer'");
    view = finder.findRequiredView(source, 2131820723, "field 'sourceContainer'");
    target.sourceContainer = finder.castView(view, 2131820723, "field 'sourceContainer'");
    view = finder.findRequiredView(source, 2131820830, "field 'errorView'");
    target.errorView = finder.castView(view, 2131820830, "field 'errorView'");
  }

  /**
   * Sets every field assigned in bind back to null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.contentContainer = null;
    target.result = null;
    target.loadingIndicator = null;
    target.emptyResult = null;
    target.allTopics = null;
    target.allSources = null;
    target.topicContainer = null;
    target.sourceContainer = null;
    target.errorView = null;
  }
}
