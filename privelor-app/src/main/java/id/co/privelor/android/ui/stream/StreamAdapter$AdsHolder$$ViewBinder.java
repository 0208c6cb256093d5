/*
 * Looks up the one required image view in a row's source layout, casts it and stores it as the
 * holder's ads field; unbind sets that field back to null.
 */
package id.co.privelor.android.ui.stream;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class StreamAdapter$AdsHolder$$ViewBinder<T extends StreamAdapter.AdsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820962, "field 'ads'");
    target.ads = (ImageView) finder.castView(view, 2131820962, "field 'ads'");
  }

  @Override public void unbind(T target) {
    // Clearing the field stops the holder keeping this view once the row is unbound.
    target.ads = null;
  }
}
