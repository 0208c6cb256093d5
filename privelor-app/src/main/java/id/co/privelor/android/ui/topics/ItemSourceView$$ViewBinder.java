/*
 * Connects ItemSourceView's image, name and add fields to the views found in a given source, and
 * clears them again on unbind.
 */
package id.co.privelor.android.ui.topics;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.R;

// Generated code from Butter Knife. Do not modify!
public class ItemSourceView$$ViewBinder<T extends ItemSourceView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if the id is missing from source, naming the field in the message, so a
   * layout lacking any of the three views fails here rather than later on a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'sourceImage'");
    target.sourceImage = finder.castView(view, R.id.image, "field 'sourceImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'sourceNameTextView'");
    target.sourceNameTextView = finder.castView(view, R.id.name, "field 'sourceNameTextView'");
    view = finder.findRequiredView(source, R.id.add, "field 'sourceAddCheckbox'");
    target.sourceAddCheckbox = finder.castView(view, R.id.add, "field 'sourceAddCheckbox'");
  }

  /**
   * Dropping the references means using the row after unbind throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.sourceImage = null;
    target.sourceNameTextView = null;
    target.sourceAddCheckbox = null;
  }
}
