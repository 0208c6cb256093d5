/*
 * Binds the three-image Twitter layout. After the base fields, three required views are gathered
 * into images in the order listed, and that order decides which attachment each view shows. unbind
 * clears the array after the base fields.
 */
package id.co.privelor.android.ui.trending.widget;

import butterknife.ButterKnife;

import id.co.privelor.android.ui.widget.ConditionalImageView;

public class TwitterThreeImagesWidget$$ViewBinder<T extends TwitterThreeImagesWidget> extends TwitterWidget$$ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    target.images = ButterKnife.Finder.arrayOf(
        (ConditionalImageView) finder.findRequiredView(source, 2131820900, "field 'images'"), 
        (ConditionalImageView) finder.findRequiredView(source, 2131820901, "field 'images'"), 
        (ConditionalImageView) finder.findRequiredView(source, 2131820903, "field 'images'"));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.images = null;
  }
}
