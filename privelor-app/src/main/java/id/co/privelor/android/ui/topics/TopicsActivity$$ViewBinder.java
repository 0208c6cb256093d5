/*
 * Connects the topics screen's fields to views in its inflated layout. bind looks up each view by
 * resource id, casts it to the field's type and assigns it. unbind clears the same eight fields so
 * the activity holds no views after unbinding. Calling bind on a layout that lacks any of these
 * views fails at the lookup, not later when the field is used.
 */
package id.co.privelor.android.ui.topics;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import id.co.privelor.android.ui.widget.ErrorFullView;

public class TopicsActivity$$ViewBinder<T extends TopicsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails here and the failure names the field in its
   * message. The message strings match the activity's field names, so renaming a field means
   * updating its string as well.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820686, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820686, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820723, "field 'sourceContainer'");
    target.sourceContainer = finder.castView(view, 2131820723, "field 'sourceContainer'");
    view = finder.findRequiredView(source, 2131820733, "field 'topicContainer'");
    target.topicContainer = finder.castView(view, 2131820733, "field 'topicContainer'");
    view = finder.findRequiredView(source, 2131820732, "field 'sourceList'");
    target.sourceList = finder.castView(view, 2131820732, "field 'sourceList'");
    view = finder.findRequiredView(source, 2131820734, "field 'topicList'");
    target.topicList = finder.castView(view, 2131820734, "field 'topicList'");
    view = finder.findRequiredView(source, 2131820735, "field 'topicGroup'");
    target.topicGroup = finder.castView(view, 2131820735, "field 'topicGroup'");
    // The loading indicator field is a plain View, so the found view is assigned directly without
    // a cast.
    view = finder.findRequiredView(source, 2131820736, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, 2131820712, "field 'errorView'");
    target.errorView = finder.castView(view, 2131820712, "field 'errorView'");
  }

  /**
   * This resets exactly the fields that bind set, so the two methods must stay in step when a view
   * is added or removed.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.sourceContainer = null;
    target.topicContainer = null;
    target.sourceList = null;
    target.topicList = null;
    target.topicGroup = null;
    target.loadingIndicator = null;
    target.errorView = null;
  }
}
