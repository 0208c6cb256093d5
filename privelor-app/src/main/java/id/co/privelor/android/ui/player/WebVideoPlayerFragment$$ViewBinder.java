/*
 * Binds the webView and progressBar fields of a WebVideoPlayerFragment from its root view, and
 * nulls them again on unbind.
 */
package id.co.privelor.android.ui.player;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class WebVideoPlayerFragment$$ViewBinder<T extends WebVideoPlayerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the layout lacks this view.
    view = finder.findRequiredView(source, 2131820860, "field 'webView'");
    target.webView = finder.castView(view, 2131820860, "field 'webView'");
    view = finder.findRequiredView(source, 2131820737, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131820737, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.progressBar = null;
  }
}
