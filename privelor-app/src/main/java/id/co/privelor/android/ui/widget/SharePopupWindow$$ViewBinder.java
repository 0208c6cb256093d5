/*
 * Hooks the popup's three share buttons, each a required view with a numeric id, to debouncing
 * click listeners that call the matching share method on the target.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SharePopupWindow$$ViewBinder<T extends id.co.privelor.android.ui.widget.SharePopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each listener captures the target, which is why the parameter is final.
    view = finder.findRequiredView(source, 2131820724, "method 'onShareFacebookClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareFacebookClick();
      }
    });
    view = finder.findRequiredView(source, 2131820728, "method 'onShareTwitterClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareTwitterClick();
      }
    });
    view = finder.findRequiredView(source, 2131820896, "method 'onShareOtherClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareOtherClick();
      }
    });
  }

  /**
   * Nothing to clear, because binding stores no fields on the target; the listeners stay on the
   * views.
   */
  @Override
  public void unbind(T target) {
  }
}
