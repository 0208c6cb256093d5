/*
 * Assigns SearchResultView's recyclerView and backToTop fields from the inflated layout and routes
 * back-to-top clicks to onBackToTopClick; unbind clears both references. Both views are required,
 * so a layout missing either id fails at bind time.
 */
package id.co.privelor.android.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import id.co.privelor.android.R;

public class SearchResultView$$ViewBinder<T extends SearchResultView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.back_to_top, "field 'backToTop' and method 'onBackToTopClick'");
    target.backToTop = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap starts one scroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBackToTopClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.backToTop = null;
  }
}
