/*
 * Binds ArticleTitleView's axis name and title text views by id as required views, and unbind sets
 * both back to null.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class ArticleTitleView$$ViewBinder<T extends ArticleTitleView>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.articleAxisName, "field 'articleAxisName'");
    target.articleAxisName =
        finder.castView(view, R.id.articleAxisName, "field 'articleAxisName'");
    view = finder.findRequiredView(source, R.id.title, "field 'articleTitle'");
    target.articleTitle = finder.castView(view, R.id.title, "field 'articleTitle'");
  }

  @Override public void unbind(T target) {
    target.articleAxisName = null;
    target.articleTitle = null;
  }
}
