/*
 * ButterKnife binder that finds the progress container and the progress bar in a
 * ProgressViewHolder's view, casts them to their field types and stores them; unbind clears both
 * fields again.
 */
package id.co.privelor.android.ui.stream;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import id.co.privelor.android.R;

public class RecyclerViewLoader$ProgressViewHolder$$ViewBinder<T extends RecyclerViewLoader.ProgressViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing from the layout, and
    // castView reports the same name if the view has a different type.
    view = finder.findRequiredView(source, R.id.progress_bar_container, "field 'container'");
    target.container = (LinearLayout) finder.castView(view, R.id.progress_bar_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.progress_bar_horizontal, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar_horizontal, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references lets the holder stop pointing at views that are no longer bound.
    target.container = null;
    target.progressBar = null;
  }
}
