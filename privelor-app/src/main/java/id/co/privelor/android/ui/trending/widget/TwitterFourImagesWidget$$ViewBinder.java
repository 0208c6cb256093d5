/*
 * Binds the four-image Twitter layout. The base binder first binds the shared header and text
 * views, and then four required views are gathered into the images array in the order listed.
 */
package id.co.privelor.android.ui.trending.widget;

import butterknife.ButterKnife;

import id.co.privelor.android.ui.widget.ConditionalImageView;

public class TwitterFourImagesWidget$$ViewBinder<T extends TwitterFourImagesWidget> extends TwitterWidget$$ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    // findRequiredView fails if any of these ids is missing from the source. The array order fixes
    // which attachment index each view later shows.
    target.images = ButterKnife.Finder.arrayOf(
        (ConditionalImageView) finder.findRequiredView(source, 2131820900, "field 'images'"), 
        (ConditionalImageView) finder.findRequiredView(source, 2131820901, "field 'images'"), 
        (ConditionalImageView) finder.findRequiredView(source, 2131820903, "field 'images'"), 
        (ConditionalImageView) finder.findRequiredView(source, 2131820904, "field 'images'"));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clears the array after the base fields, so the widget keeps no bound views after unbind.
    target.images = null;
  }
}
