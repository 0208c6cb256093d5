/*
 * Finds the row's title TextView and source view by id in the given source and casts each one into
 * the target's field. unbind sets both fields back to null. findRequiredView throws if either id
 * is missing.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.R;

public class DetailRelatedArticleItemView$$ViewBinder<T extends DetailRelatedArticleItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, 2131820723, "field 'sourceView'");
    target.sourceView = finder.castView(view, 2131820723, "field 'sourceView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.sourceView = null;
  }
}
