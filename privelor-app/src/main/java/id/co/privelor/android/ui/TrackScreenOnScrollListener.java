/*
 * Calls trackScreen on any scroll event, in either direction, where the visible item count plus
 * the first visible position is a nonzero multiple of 5.
 */
package id.co.privelor.android.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class TrackScreenOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int toTrack = computeTrackedPosition(layoutManager);
        if (toTrack != 0) {
            trackScreen(toTrack);
        }
    }

    // Returns the position past the visible items when it is a multiple of 5, else 0.
    private int computeTrackedPosition(LinearLayoutManager layoutManager) {
        int childCount = layoutManager.getChildCount();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();

        // For example, first visible 3 with 7 children gives 10, which is tracked; 3 with 6
        // children gives 9, which maps to 0 and no call. The same sum on consecutive scroll events
        // triggers again each time.
        return (childCount + firstVisible) % 5 == 0 ? childCount + firstVisible : 0;
    }

    public abstract void trackScreen(int position);
}
