/*
 * Connects ItemSubTopicsView's name and add fields to the views found in a given source, and
 * clears them again on unbind.
 */
package id.co.privelor.android.ui.topics;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.R;

// Generated code from Butter Knife. Do not modify!
public class ItemSubTopicsView$$ViewBinder<T extends ItemSubTopicsView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if the id is missing, naming the field, so a layout without name or add
   * fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'topicNameTextView'");
    target.topicNameTextView = finder.castView(view, R.id.name, "field 'topicNameTextView'");
    view = finder.findRequiredView(source, R.id.add, "field 'addCheckbox'");
    target.addCheckbox = finder.castView(view, R.id.add, "field 'addCheckbox'");
  }

  @Override public void unbind(T target) {
    target.topicNameTextView = null;
    target.addCheckbox = null;
  }
}
