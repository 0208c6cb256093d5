/*
 * Fills a row holder with a title text, an arrow image and two divider views found in the source
 * layout, and nulls all four on unbind so the holder keeps no view references afterwards.
 */
package id.co.privelor.android.ui.stream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StreamAdapter$AppLinkTextHolder$$ViewBinder<T extends StreamAdapter.AppLinkTextHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820988, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, 2131820988, "field 'titleView'");
    view = finder.findRequiredView(source, 2131820989, "field 'arrowView'");
    target.arrowView = (ImageView) finder.castView(view, 2131820989, "field 'arrowView'");
    // The dividers are declared as plain View, so they are assigned directly with no castView
    // step.
    view = finder.findRequiredView(source, 2131820986, "field 'dividerTop'");
    target.dividerTop = view;
    view = finder.findRequiredView(source, 2131820987, "field 'dividerBottom'");
    target.dividerBottom = view;
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.arrowView = null;
    target.dividerTop = null;
    target.dividerBottom = null;
  }
}
