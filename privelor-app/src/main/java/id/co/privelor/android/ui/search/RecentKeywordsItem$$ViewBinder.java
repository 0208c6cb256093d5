/*
 * Binds a RecentKeywordsItem's keyword text view and remove view by resource id, failing with the
 * quoted field description when either view is absent. Unbind sets both fields back to null.
 */
package id.co.privelor.android.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class RecentKeywordsItem$$ViewBinder<T extends RecentKeywordsItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.keyword, "field 'keyword'");
    target.keyword = finder.castView(view, R.id.keyword, "field 'keyword'");
    view = finder.findRequiredView(source, R.id.remove, "field 'remove'");
    target.remove = view;
  }

  @Override public void unbind(T target) {
    target.keyword = null;
    target.remove = null;
  }
}
