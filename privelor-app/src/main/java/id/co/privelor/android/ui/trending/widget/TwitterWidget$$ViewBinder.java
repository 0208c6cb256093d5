/*
 * Looks up the five required views of the base Twitter layout, casts each to its field's type and
 * assigns it to the widget. Each subclass binder calls this bind and unbind before handling its
 * own fields, and unbind nulls the same five fields.
 */
package id.co.privelor.android.ui.trending.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.R;

public class TwitterWidget$$ViewBinder<T extends TwitterWidget> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the given field, when an id is missing. castView fails when
    // the view does not match the field's type.
    view = finder.findRequiredView(source, R.id.profile_picture, "field 'profilePicture'");
    target.profilePicture = finder.castView(view, R.id.profile_picture, "field 'profilePicture'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.screen_name, "field 'screenName'");
    target.screenName = finder.castView(view, R.id.screen_name, "field 'screenName'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.date_time, "field 'dateTime'");
    target.dateTime = finder.castView(view, R.id.date_time, "field 'dateTime'");
  }

  @Override public void unbind(T target) {
    target.profilePicture = null;
    target.name = null;
    target.screenName = null;
    target.text = null;
    target.dateTime = null;
  }
}
