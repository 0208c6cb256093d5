/*
 * Finds the footer's view-source button and related-articles container by id in the given source
 * and casts each one into the target's matching field. unbind sets both fields back to null.
 * findRequiredView throws if either id is missing from the layout, so the footer layout must
 * contain both.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class DetailFooterView$$ViewBinder<T extends DetailFooterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_source, "field 'viewOriginalButton'");
    target.viewOriginalButton = finder.castView(view, R.id.view_source, "field 'viewOriginalButton'");
    view = finder.findRequiredView(source, R.id.related_container, "field 'relatedContainer'");
    target.relatedContainer = finder.castView(view, R.id.related_container, "field 'relatedContainer'");
  }

  @Override public void unbind(T target) {
    target.viewOriginalButton = null;
    target.relatedContainer = null;
  }
}
