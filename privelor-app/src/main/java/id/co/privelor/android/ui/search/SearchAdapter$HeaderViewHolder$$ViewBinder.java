/*
 * Binds the header text view of a search header row: bind finds the required view by resource id,
 * casts it into the target's header field, and unbind sets that field back to null.
 */
package id.co.privelor.android.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchAdapter$HeaderViewHolder$$ViewBinder<T extends SearchAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131820889, "field 'header'");
        target.header = finder.castView(view, 2131820889, "field 'header'");
    }

    @Override public void unbind(T target) {
        target.header = null;
    }
}
