/*
 * Calls the subclass's loadMore when a downward scroll brings the last visible item closer to the
 * list end than twice the on-screen child count seen on the first downward scroll.
 */
package id.co.privelor.android.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class LoadMoreOnScrollListener extends RecyclerView.OnScrollListener {

    private int childCount = 0;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (dy > 0) {
            if (childCount == 0) {
                // The child count is read once, on the first downward scroll with children on
                // screen, and reused afterwards.
                childCount = recyclerView.getChildCount();
            }
            // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of it.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

              if (shouldLoadMore(layoutManager, recyclerView)) {
                loadMore();
              }
        }
    }

    private boolean shouldLoadMore(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        int prefetchCount = 2 * childCount;
        int threshold = Math.max(0, layoutManager.getItemCount() - prefetchCount);
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // For example, 10 children and 50 items give a threshold of 30, so a last visible position
        // of 31 triggers. The call repeats on each further downward scroll event past the
        // threshold.
        return lastVisible > threshold;
    }

    public abstract void loadMore();
}
