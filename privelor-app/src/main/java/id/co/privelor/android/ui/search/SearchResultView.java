/*
 * Hosts a vertical RecyclerView of search results, reports which article rows are fully on screen
 * to an ArticleImpressionTracker, and shows a back-to-top control once the list has scrolled past
 * its second row. initView must run after inflation has bound the views and before data arrives.
 * It installs a layout manager that reports impressions after every real layout pass. It also adds
 * scroll listeners that report them again when scrolling settles and that record the first visible
 * position. scrollToTop reads that recorded position to decide whether to jump before
 * smooth-scrolling.
 */
package id.co.privelor.android.ui.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.model.response.SearchFeedResponse;
import id.co.privelor.android.ui.LoadMoreOnScrollListener;

import unnamed.ArticleImpressionTracker;

public class SearchResultView extends FrameLayout {

  @Bind(R.id.back_to_top) View backToTop;
  @Bind(R.id.recycler_view) RecyclerView recyclerView;

  /**
   * Last first-visible adapter position seen on a scroll-state change; it stays 0 until the first
   * scroll event, so scrollToTop only jumps after the user has scrolled.
   */
  private int firstVisiblePosition;

  public SearchResultView(Context context) {
    this(context, null);
  }

  public SearchResultView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Binds backToTop and recyclerView; both are null until this runs, so initView must be called
    // afterwards.
    ButterKnife.bind(this);
  }

  public void initView(final ArticleImpressionTracker tracker) {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
      @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Tracking article impression
        if (!state.isPreLayout()) {
          trackViewedArticles(tracker);
        }
      }
    };

    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);

    // Tracking article impression
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Reports only once scrolling has stopped, so rows passed during a fling are not counted.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          trackViewedArticles(tracker);
        }
      }
    });

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        firstVisiblePosition = llm.findFirstVisibleItemPosition();
        // Positions 0 and 1 hide the button, and from 2 on it shows; for example, a first visible
        // item at 5 gives VISIBLE.
        if (firstVisiblePosition > 1) {
          backToTop.setVisibility(VISIBLE);
        } else {
          backToTop.setVisibility(GONE);
        }
      }
    });
  }

  public void setListAdapter(SearchAdapter adapter) {
    recyclerView.setAdapter(adapter);
  }

  /**
   * Paging listener that runs alongside the two listeners added in initView.
   */
  public void addEndlessScrollListener(LoadMoreOnScrollListener listener) {
    recyclerView.addOnScrollListener(listener);
  }

  @OnClick(R.id.back_to_top) void onBackToTopClick() {
    scrollToTop();
  }

  private void scrollToTop() {
    // Long distances are cut short: from position 40 the list first jumps to row 10, so the smooth
    // scroll animates only ten rows. At 10 or less it animates the whole way.
    if (firstVisiblePosition > 10) recyclerView.scrollToPosition(10);
    recyclerView.smoothScrollToPosition(0);
  }

  private void trackViewedArticles(ArticleImpressionTracker tracker) {
    // Returns quietly when called while the views are not bound.
    if (recyclerView == null) return;
    SearchAdapter adapter = (SearchAdapter) recyclerView.getAdapter();
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
    int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
    // -1 means no item is completely visible, as with an empty list, so nothing is reported.
    if (firstCompletelyVisibleItemPosition == -1 || lastCompletelyVisibleItemPosition == -1) return;

    // The range is inclusive: with first 3 and last 6 the loop visits 3, 4, 5 and 6.
    for (int i = firstCompletelyVisibleItemPosition; i < lastCompletelyVisibleItemPosition + 1; i++) {
      View child = layoutManager.findViewByPosition(i);
      int viewType = layoutManager.getItemViewType(child);
      // only article items are tracked
      if (viewType == 1) {
        // Rows of view type 1 are cast to SearchFeedResponse.Data, and the adapter position is
        // reported along with the article id.
        SearchFeedResponse.Data data = (SearchFeedResponse.Data) adapter.getObject(i);
        if (data == null) continue;
        tracker.articleViewed(i, data.id);
      }
    }
  }
}
