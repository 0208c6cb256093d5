/*
 * Binds FilmStripGroupLayout's headlineNewsContainer, cast to LinearLayout, from the given source
 * when ButterKnife.bind runs, and clears it in unbind. A missing view fails in findRequiredView.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class FilmStripGroupLayout$$ViewBinder<T extends FilmStripGroupLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820809, "field 'headlineNewsContainer'");
    target.headlineNewsContainer = finder.castView(view, 2131820809, "field 'headlineNewsContainer'");
  }

  @Override public void unbind(T target) {
    target.headlineNewsContainer = null;
  }
}
