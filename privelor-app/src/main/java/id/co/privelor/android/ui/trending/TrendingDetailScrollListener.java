/*
 * Asks the presenter for the next page whenever the list scrolls near its end.
 */
package id.co.privelor.android.ui.trending;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class TrendingDetailScrollListener extends RecyclerView.OnScrollListener {
    private final TrendingDetailPresenter presenter;
    private int childCount = 0;

    TrendingDetailScrollListener(TrendingDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Keeps the first nonzero count of attached child views, roughly the number of rows one
        // screen holds.
        if (childCount == 0) {
            childCount = recyclerView.getChildCount();
        }

        LinearLayoutManager layoutManager =
            (LinearLayoutManager) recyclerView.getLayoutManager();

        if (!isNearEnd(layoutManager)) {
            return;
        }

        presenter.onScrollEnds();
    }

    /**
     * True once the last visible position passes itemCount minus twice childCount; with 30 items
     * and 6 children the threshold is 18, so position 19 triggers a load. While childCount is 0,
     * the threshold equals itemCount, so nothing triggers.
     */
    private boolean isNearEnd(LinearLayoutManager layoutManager) {
        int numColumns = childCount;
        int firstVisibleIndex =
            Math.max(0, layoutManager.getItemCount() - numColumns * 2);
        int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();

        return lastVisibleIndex > firstVisibleIndex;
    }
}
