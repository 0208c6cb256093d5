/*
 * Fills and clears the fragment's view fields: bind looks up each one by id in the source, failing
 * for any that is missing, and casts it to the field's type, while unbind sets all five back to
 * null.
 */
package id.co.privelor.android.ui.trending;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.widget.ErrorFullView;
import id.co.privelor.android.ui.widget.ErrorSmallView;

public class TrendingDetailFragment$$ViewBinder<T extends TrendingDetailFragment>
    implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.error_small, "field 'errorSmall'");
        target.errorSmall = finder.castView(view, R.id.error_small, "field 'errorSmall'");
        view = finder.findRequiredView(source, R.id.error_full, "field 'errorFull'");
        target.errorFull = finder.castView(view, R.id.error_full, "field 'errorFull'");
        // The back-to-top field is a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.back_to_top, "field 'backToTop'");
        target.backToTop = view;
    }

    /**
     * Nulling the fields lets the fragment drop its references to the old view hierarchy.
     */
    @Override public void unbind(T target) {
        target.list = null;
        target.refresh = null;
        target.errorSmall = null;
        target.errorFull = null;
        target.backToTop = null;
    }
}
