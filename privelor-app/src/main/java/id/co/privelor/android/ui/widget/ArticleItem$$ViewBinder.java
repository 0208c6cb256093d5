/*
 * Binds ArticleItem's view fields from an inflated view tree. The image, title, source and
 * favorite views are required: each is looked up and cast by id, and the field description is
 * passed along for a failure. The divider uses the optional lookup and may stay null. unbind sets
 * every bound field back to null.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class ArticleItem$$ViewBinder<T extends ArticleItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.source, "field 'sourceView'");
    target.sourceView = finder.castView(view, R.id.source, "field 'sourceView'");
    view = finder.findRequiredView(source, R.id.favorite, "field 'favoriteButton'");
    target.favoriteButton = finder.castView(view, R.id.favorite, "field 'favoriteButton'");
    view = finder.findOptionalView(source, R.id.divider, null);
    target.divider = view;
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.titleView = null;
    target.sourceView = null;
    target.favoriteButton = null;
    target.divider = null;
  }
}
