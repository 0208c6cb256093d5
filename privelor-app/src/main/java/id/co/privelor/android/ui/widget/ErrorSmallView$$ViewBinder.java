/*
 * Looks up ErrorSmallView's clickable container, icon and message in the inflated layout and
 * assigns them to its fields when ButterKnife.bind runs; unbind nulls all three. A missing id
 * makes findRequiredView fail and name the field, and castView converts each view to the field's
 * declared type.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.R;

public class ErrorSmallView$$ViewBinder<T extends ErrorSmallView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820974, "field 'layout'");
    target.layout = finder.castView(view, 2131820974, "field 'layout'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, 2131820822, "field 'message'");
    target.message = finder.castView(view, 2131820822, "field 'message'");
  }

  @Override public void unbind(T target) {
    target.layout = null;
    target.icon = null;
    target.message = null;
  }
}
