/*
 * Binds ArticleSourceView's name text view by id as a required view, and unbind sets it back to
 * null.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class ArticleSourceView$$ViewBinder<T extends ArticleSourceView>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
  }

  @Override public void unbind(T target) {
    target.nameView = null;
  }
}
