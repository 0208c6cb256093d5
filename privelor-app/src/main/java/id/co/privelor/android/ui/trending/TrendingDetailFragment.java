/*
 * Shows one trending topic as a scrolling list and acts as both the view and the router for
 * TrendingDetailPresenter. Dagger injects the presenter in onCreateView, and ButterKnife binds the
 * views in onViewCreated. onActivityCreated reads the id and title arguments, builds the tracker
 * and the adapter, then starts the presenter and its first load. The presenter answers through the
 * TrendingDetailView methods here, and list clicks, scrolls and swipes go back to it. While the
 * fragment is paused, a local broadcast receiver listens for favourite changes and passes them to
 * the presenter.
 */
package id.co.privelor.android.ui.trending;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.ScrollableView;
import id.co.privelor.android.ui.TrackScreenOnScrollListener;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.login.LogInActivity;
import id.co.privelor.android.ui.login.LoginDialogFragment;
import id.co.privelor.android.ui.trending.model.ItemArticle;
import id.co.privelor.android.ui.trending.model.ItemTwitter;
import id.co.privelor.android.ui.trending.model.TrendingDetailEntity;
import id.co.privelor.android.ui.webview.WebViewActivity;
import id.co.privelor.android.ui.widget.ErrorFullView;
import id.co.privelor.android.ui.widget.ErrorSmallView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppComponent;
import timber.log.Timber;
import android.support.v4.content.LocalBroadcastManager;

/**
 * This will be the detail page of a trending topic.
 */
public class TrendingDetailFragment extends Fragment implements ScrollableView,
    LoginDialogFragment.PopupClickListener, TrendingDetailRouter, TrendingDetailView {
    /**
     * Static, so it is shared by every instance and holds the id from the most recent newInstance
     * call; goToArticle reads the per-instance "id" argument instead of it.
     */
    private static long trendingId;
    /**
     * Last first-visible adapter position seen on scroll; it sets whether the back-to-top button
     * shows and how far backToTop jumps before animating.
     */
    private int firstVisiblePosition;

    /**
     * Stores the id and title as arguments so they survive re-creation; onActivityCreated requires
     * both.
     */
    public static TrendingDetailFragment newInstance(long id, String title) {
        TrendingDetailFragment fragment = new TrendingDetailFragment();
        trendingId = id;

        Bundle args = new Bundle(1);
        args.putLong("id", id);
        args.putString("title", title);
        fragment.setArguments(args);

        return fragment;
    }

    @Bind(R.id.list) RecyclerView list;
    @Bind(R.id.refresh) SwipeRefreshLayout refresh;
    @Bind(R.id.error_small) ErrorSmallView errorSmall;
    @Bind(R.id.error_full) ErrorFullView errorFull;
    @Bind(R.id.back_to_top) View backToTop;

    TrendingDetailPresenter presenter;
    private TrendingDetailTrackerImpl tracker;
    private TrendingDetailAdapter adapter;
    private BroadcastReceiver favoriteReceiver;
    /**
     * Becomes true on the first scroll state change; until then impressions are tracked on each
     * layout pass instead.
     */
    private boolean scrolled = false;

    /**
     * Skips repeat screen tracking for a scrolled position; its set of positions is cleared in
     * onActivityCreated.
     */
    private TrendingTrackerScrollListener trackerScrollListener =
        new TrendingTrackerScrollListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Injection runs before inflation, so presenter is set by the time onActivityCreated and
        // setUpList use it.
        AppComponent.obtain(container.getContext()).inject(this);
        return inflater.inflate(R.layout.fragment_trending_detail, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Layout-driven tracking covers the rows shown before any scroll; pre-layout passes are
        // skipped because they only prepare item animations.
        list.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override public void onLayoutChildren(RecyclerView.Recycler recycler,
                RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);

                if (!state.isPreLayout() && !scrolled) {
                    tracker.trackTrendingArticleImpression(list);
                }
            }
        });

        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Any state change, including the start of a drag, ends the layout-based tracking;
                // from then on, impressions are tracked each time scrolling settles to idle.
                scrolled = true;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tracker.trackTrendingArticleImpression(list);
                }
            }
        });
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // -1 marks a missing id; a missing id or title fails at once with
        // IllegalArgumentException.
        long id = getArguments().getLong("id", -1);
        String title = getArguments().getString("title");
        if (id == -1 || title == null) {
            throw new IllegalArgumentException("Argument ID must be provided.");
        }

        tracker = new TrendingDetailTrackerImpl(getActivity(), Long.toString(id), title);

        // The adapter must exist before init, because init calls setShowImage, which goes straight
        // to the adapter.
        setUpList();

        presenter.init(this, tracker, this);
        presenter.load(id);

        // Clearing the tracked positions lets screen tracking fire again for the fresh load.
        trackerScrollListener.resetTracked();
        tracker.trackTrendingScreen(title);
    }

    @Override public void onResume() {
        super.onResume();
        // The receiver from onPause only covers the paused period, so it is unregistered on
        // return; the field still holds the old reference afterwards.
        if (favoriteReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(favoriteReceiver);
        }
    }

    @Override public void onPause() {
        // A new receiver is registered on each pause for the article_favorited action, which
        // carries the article id and its new favourite state. An id of -1 means the extra is
        // absent, so it is logged and not forwarded.
        favoriteReceiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                long articleId = intent.getLongExtra("id", -1);
                boolean favorited = intent.getBooleanExtra("favorited", false);

                if (articleId == -1) {
                    Timber.e(new IllegalStateException(), "Invalid article id: %d.", articleId);
                    return;
                }

                presenter.onArticleFavorited(articleId, favorited);
            }
        };
        LocalBroadcastManager.getInstance(getActivity())
            .registerReceiver(favoriteReceiver, new IntentFilter("article_favorited"));
        super.onPause();
    }

    /**
     * Removes the presenter's settings listener when the fragment leaves its activity.
     */
    @Override public void onDetach() {
        super.onDetach();
        presenter.finish();
    }

    @Override public void onDestroy() {
        // Covers destruction while the receiver from onPause is still registered.
        if (favoriteReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(favoriteReceiver);
        }

        super.onDestroy();
    }

    /**
     * Wires adapter clicks, paging on scroll, back-to-top visibility, screen tracking and
     * pull-to-refresh to the presenter; the views and the presenter must already be set.
     */
    private void setUpList() {
        adapter = new TrendingDetailAdapter(new TrendingDetailAdapter.OnItemClickListener() {
            @Override public void onArticleClicked(ItemArticle item, int position) {
                presenter.onItemArticleClick(item, position);
            }

            @Override public void onArticleFavorited(ItemArticle item) {
                presenter.onItemArticleFavoriteClick(item);
            }

            @Override public void onTwitterClicked(ItemTwitter item) {
                presenter.onItemTwitterClick(item);
            }
        });

        list.setAdapter(adapter);
        // Asks the presenter for the next page as the list nears its end.
        list.addOnScrollListener(new TrendingDetailScrollListener(presenter));
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                // The button shows from position 2 onward and hides at 1 or below, which includes
                // -1 for an empty list.
                if (firstVisiblePosition > 1) {
                    backToTop.setVisibility(View.VISIBLE);
                } else {
                    backToTop.setVisibility(View.GONE);
                }
            }
        });
        list.addOnScrollListener(trackerScrollListener);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                presenter.refresh();
            }
        });

        backToTop.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                trendingBackToTop();
            }
        });
    }

    /**
     * Tracks the read first, then opens DetailActivity with the article id and its list position.
     */
    @Override public void goToArticle(long articleId, int position) {
        tracker.trackReadTrendingArticle(articleId);
        String title = getArguments().getString("title");
        // The source string uses the id and the title from this fragment's own arguments.
        startActivity(DetailActivity.createIntent(getActivity(), articleId,
            String.format("trending_detail:%s", Long.toString(getArguments().getLong("id", -1))),
            String.format("Trending %s", title), "Trending", position, 3));
    }

    @Override public void goToWebView(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Appends, so each new page adds to the list; first loads and refreshes call clearItems before
     * this.
     */
    @Override public void showDetail(TrendingDetailEntity entity) {
        adapter.appendItems(entity.items());
    }

    @Override public void clearItems() {
        // The presenter calls this before a first or refreshed page is shown.
        adapter.swapData(null);
    }

    @Override public void showRefresh(boolean refreshing) {
        refresh.setRefreshing(refreshing);
    }

    /**
     * Small errors follow failed paging or refresh, and their retry goes to refresh; full errors
     * follow a failed first load, and their retry goes to load.
     */
    @Override public void showSmallContentError() {
        errorSmall.show(new ErrorSmallView.ErrorNoArticleAttr() {
            @Override public View.OnClickListener getOnClickListener() {
                return new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        presenter.onRetrySmallContentError();
                    }
                };
            }
        });
    }

    @Override public void showSmallNetworkError() {
        errorSmall.show(new ErrorSmallView.ErrorNoNetworkAttr() {
            @Override public View.OnClickListener getOnClickListener() {
                return new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        presenter.onRetrySmallNetworkError();
                    }
                };
            }
        });
    }

    @Override public void showFullContentError() {
        errorFull.show(new ErrorFullView.ErrorNoArticleAttr() {
            @Override public View.OnClickListener getButtonOnClickListener() {
                return new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        presenter.onRetryFullContentError();
                    }
                };
            }
        });
    }

    @Override public void showFullNetworkError() {
        errorFull.show(new ErrorFullView.ErrorArticleNoNetworkAttr() {
            @Override public View.OnClickListener getButtonOnClickListener() {
                return new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        presenter.onRetryFullNetworkError();
                    }
                };
            }
        });
    }

    @Override public void hideErrors() {
        errorSmall.hide();
        errorFull.hide();
    }

    @Override public void showArticleFavorited(long id, boolean favorited) {
        adapter.updateFavorited(id, favorited);
    }

    @Override public void showFavoriteNeedLoginMessage() {
        LoginDialogFragment dialog = LoginDialogFragment.newInstance();
        dialog.setPopupClickListener(this);
        dialog.show(getChildFragmentManager(), "loginPopupDialog");
    }

    /**
     * When far down the list, it jumps to position 10 first so the smooth scroll covers at most
     * ten rows; from position 50 it jumps to 10 and then animates from 10 to 0.
     */
    @Override public void backToTop() {
        if (firstVisiblePosition > 10) {
            list.scrollToPosition(10);
        }

        list.smoothScrollToPosition(0);
    }

    @Override public void setShowImage(boolean showImage) {
        adapter.setShowExcerpts(showImage);
    }

    /**
     * The button and scrollToTop both go through the presenter, which calls backToTop here.
     */
    @Override public void trendingBackToTop() {
        presenter.onBackToTopClick();
    }

    @Override public void scrollToTop() {
        trendingBackToTop();
    }

    @Override public void onPopupLoginClick() {
        startActivity(LogInActivity.createIntent(getActivity()));
    }

    /**
     * Inner rather than static, so trackScreen can reach the fragment's presenter.
     */
    class TrendingTrackerScrollListener extends TrackScreenOnScrollListener {
        private List<Integer> trackedPositions = new ArrayList<>();

        private TrendingTrackerScrollListener() {
        }

        public void resetTracked() {
            trackedPositions.clear();
        }

        /**
         * Only the first report of each position reaches presenter.trackScreen; repeats are
         * ignored until resetTracked.
         */
        @Override public void trackScreen(int scrolledPosition) {
            if (trackedPositions.contains(scrolledPosition)) {
                return;
            }

            trackedPositions.add(scrolledPosition);

            presenter.trackScreen();
        }
    }
}
