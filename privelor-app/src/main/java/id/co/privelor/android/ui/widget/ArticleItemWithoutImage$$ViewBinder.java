/*
 * Binds ArticleItemWithoutImage's title, excerpt, source, favorite and divider views by id, all as
 * required views, and unbind sets each of them back to null.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class ArticleItemWithoutImage$$ViewBinder<T extends ArticleItemWithoutImage>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.excerpt, "field 'excerptView'");
    target.excerptView = finder.castView(view, R.id.excerpt, "field 'excerptView'");
    view = finder.findRequiredView(source, R.id.source, "field 'sourceView'");
    target.sourceView = finder.castView(view, R.id.source, "field 'sourceView'");
    view = finder.findRequiredView(source, R.id.favorite, "field 'favoriteButton'");
    target.favoriteButton = finder.castView(view, R.id.favorite, "field 'favoriteButton'");
    // The divider is a required lookup here, unlike in ArticleItem's binder, so a layout without
    // it fails at bind time instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.excerptView = null;
    target.sourceView = null;
    target.favoriteButton = null;
    target.divider = null;
  }
}
