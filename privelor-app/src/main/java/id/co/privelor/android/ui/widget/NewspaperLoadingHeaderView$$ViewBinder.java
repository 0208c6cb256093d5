/*
 * Binds the header's progress image, found by its numeric id, and its label, found by R.id.text,
 * as required views under the given source, and sets both fields back to null on unbind.
 */
package id.co.privelor.android.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.R;

public class NewspaperLoadingHeaderView$$ViewBinder<T extends id.co.privelor.android.ui.widget.NewspaperLoadingHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820737, "field 'progressView'");
    target.progressView = finder.castView(view, 2131820737, "field 'progressView'");
    view = finder.findRequiredView(source, R.id.text, "field 'textProgress'");
    target.textProgress = finder.castView(view, R.id.text, "field 'textProgress'");
  }

  @Override
  public void unbind(T target) {
    target.progressView = null;
    target.textProgress = null;
  }
}
