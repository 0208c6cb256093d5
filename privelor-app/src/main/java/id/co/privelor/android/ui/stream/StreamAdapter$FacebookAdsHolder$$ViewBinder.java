/*
 * Binds the five views of an ad row onto the holder: title, body and action texts, an image and a
 * LinearLayout container. Each view is found by id and cast to its field's widget type. All five
 * are cleared on unbind.
 */
package id.co.privelor.android.ui.stream;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StreamAdapter$FacebookAdsHolder$$ViewBinder<T extends StreamAdapter.FacebookAdsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView receives the same id and description, so a view of the wrong widget type fails with
    // an error that names the field instead of a bare ClassCastException.
    view = finder.findRequiredView(source, 2131820981, "field 'adTitle'");
    target.adTitle = (TextView) finder.castView(view, 2131820981, "field 'adTitle'");
    view = finder.findRequiredView(source, 2131820979, "field 'adBody'");
    target.adBody = (TextView) finder.castView(view, 2131820979, "field 'adBody'");
    view = finder.findRequiredView(source, 2131820980, "field 'adAction'");
    target.adAction = (TextView) finder.castView(view, 2131820980, "field 'adAction'");
    view = finder.findRequiredView(source, 2131820976, "field 'adImage'");
    target.adImage = (ImageView) finder.castView(view, 2131820976, "field 'adImage'");
    view = finder.findRequiredView(source, 2131820982, "field 'adChoicesContainer'");
    target.adChoicesContainer = (LinearLayout) finder.castView(view, 2131820982, "field 'adChoicesContainer'");
  }

  /**
   * Clearing all five stops the holder referencing views after unbind.
   */
  @Override public void unbind(T target) {
    target.adTitle = null;
    target.adBody = null;
    target.adAction = null;
    target.adImage = null;
    target.adChoicesContainer = null;
  }
}
