/*
 * Lists the user's favourite articles (the favourites feed), opened from the settings drawer. The
 * list pages in as the user scrolls and reloads on pull to refresh. Tapping an article opens its
 * detail; tapping its heart removes it from the favourites on the server and from the list. While
 * the screen is paused (for example under an article's detail) it listens for favourite changes
 * made elsewhere, so an article unfavourited there is gone when the user comes back, and a newly
 * favourited one shows after a reload.
 */
package id.co.privelor.android.ui.favorites;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.ItemStreamArticle;
import id.co.privelor.android.data.repository.stream.StreamRepository;
import id.co.privelor.android.data.repository.stream.local.LocalStreamDataSource;
import id.co.privelor.android.data.repository.stream.remote.RemoteStreamDataSource;
import id.co.privelor.android.ui.BaseContentActivity;
import id.co.privelor.android.ui.LoadMoreOnScrollListener;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.widget.EmptyFullView;
import id.co.privelor.android.ui.widget.ErrorFullView;

import java.util.Collections;
import java.util.List;

import unnamed.AppComponent;
import unnamed.LogSender;

/**
 * Acts as the presenter's view: the FavoritesView callbacks below switch between the list, the
 * empty view and the error view, and edit the adapter's rows.
 */
public class FavoritesActivity extends BaseContentActivity implements FavoritesView {

    /**
     * Value of request_detail_from for DetailActivity; NavigationUtils maps 5 back to this screen.
     */
    public static final int REQUEST_DETAIL_FROM_FAVORITES = 5;

    /**
     * Favourite stream name, used in both the open-article log and the DetailActivity intent.
     */
    private static final String STREAM_NAME = AxisEntity.TYPE_FAVORITE;

    /**
     * Filled by FavoritesActivity_MembersInjector in onCreate.
     */
    FavoritesPresenter presenter;
    LogSender logSender;
    /**
     * Used twice: wrapped with the remote source into the StreamRepository the presenter reads,
     * and written directly to flip an article's favourite flag when it is unfavourited or when
     * that fails.
     */
    LocalStreamDataSource localStreamDataSource;
    RemoteStreamDataSource remoteStreamDataSource;

    private Toolbar toolbar;
    private SwipeRefreshLayout refresh;
    private RecyclerView list;
    private EmptyFullView emptyView;
    private ErrorFullView errorView;

    private FavoritesAdapter adapter;
    /**
     * Registered in onPause and dropped in the next onResume or in onDestroy; it is null while the
     * screen is in the foreground.
     */
    private BroadcastReceiver favoriteReceiver;
    /**
     * Set by the receiver when an article is favourited on another screen; onResume clears it and
     * reloads once.
     */
    private boolean reloadOnResume;

    public static Intent createIntent(Context context) {
        return new Intent(context, FavoritesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        // The presenter and the stream sources below come from injection.
        AppComponent.obtain(this).inject(this);

        // Views are looked up after injection and before presenter.init, so any presenter callback
        // finds them set.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        list = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = (EmptyFullView) findViewById(R.id.empty_view);
        errorView = (ErrorFullView) findViewById(R.id.error_full_view);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Fails with a clear message rather than with a NullPointerException on the next line.
        if (actionBar == null) {
            throw new IllegalStateException("Action bar must not be null.");
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(AxisEntity.FAVORITE.getAxisName());

        // Whether images are shown is read once here; a later change only applies through the
        // adapter's setShowImage.
        adapter = new FavoritesAdapter(new FavoritesAdapter.Listener() {
            @Override
            public void onArticleClick(ItemStreamArticle article, int position) {
                openArticle(article, position);
            }

            @Override
            public void onUnfavoriteClick(ItemStreamArticle article, int position) {
                unFavorite(article);
            }
        }, accountPreferences.isShowImage());
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Scrolling asks the presenter for the next page through loadMore; pages after the first
        // are appended in showFavorites.
        list.addOnScrollListener(new LoadMoreOnScrollListener() {
            @Override
            public void loadMore() {
                presenter.loadMore();
            }
        });
        // Pull to refresh reloads from the first page; the spinner is stopped in
        // showLoading(false).
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.load();
            }
        });

        // init must come before the first load, since it hands the presenter this view and the
        // repository built from the injected sources.
        presenter.init(this, new StreamRepository(localStreamDataSource, remoteStreamDataSource));
        presenter.load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unregistering on every resume means at most one receiver is registered at a time,
        // because onPause creates a new one each time.
        if (favoriteReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(favoriteReceiver);
            favoriteReceiver = null;
        }
        // For example, an article favourited in its detail screen sends favorited true and sets
        // the flag. The first page is then reloaded here once, and the next resume does not reload
        // again.
        if (reloadOnResume) {
            reloadOnResume = false;
            presenter.load();
        }
    }

    @Override
    protected void onPause() {
        // Listens only while paused: changes made on this screen update the list directly.
        favoriteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without an id reads as -1 and is ignored.
                long articleId = intent.getLongExtra("id", -1);
                if (articleId == -1) {
                    return;
                }
                // A newly favourited article has no row to update, so the list is reloaded on
                // resume; an unfavourited one is removed at once through removeFavorite.
                if (intent.getBooleanExtra("favorited", false)) {
                    reloadOnResume = true;
                } else {
                    removeFavorite(articleId);
                }
            }
        };
        // LocalBroadcastManager delivers only within this app's process, here on the action
        // article_favorited.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(favoriteReceiver, new IntentFilter("article_favorited"));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // An activity can be destroyed after onPause without another onResume, so the receiver may
        // still be registered here.
        if (favoriteReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(favoriteReceiver);
        }
        presenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openArticle(ItemStreamArticle article, int position) {
        // Same log as opening an article from a stream: code 4 with the article id.
        logSender.sendLog(4, LogSender.setMsgFormat("article_list", STREAM_NAME),
                Long.toString(article.id()));
        // DetailActivity gets the article id, the stream name, the axis title, the source label
        // Organic, the row's current position and request code 5 so it can route back here.
        startActivity(DetailActivity.createIntent(this, article.id(), STREAM_NAME,
                AxisEntity.FAVORITE.getAxisName(), "Organic", position, REQUEST_DETAIL_FROM_FAVORITES));
    }

    private void unFavorite(ItemStreamArticle article) {
        // For article id 42 the message is article_list/ followed by the favourite axis name, a
        // colon and 42; the id is also sent on its own.
        String format = String.format("%s/%s:%s", "article_list",
                AxisEntity.FAVORITE.getAxisName(), article.id());
        logSender.sendLog(12, format, Long.toString(article.id()));
        // The local copies in other streams follow the server state.
        localStreamDataSource.updateFavoriteState(false, article.id());
        // The row stays in the list until removeFavorite drops it; failUnFavorite undoes the local
        // flag set just above.
        presenter.unFavorite(article.id());
    }

    @Override
    public void showLoading(boolean loading) {
        // While a page loads the list shows its loading row; the pull-to-refresh spinner only
        // needs stopping once a load has ended.
        if (!loading) {
            refresh.setRefreshing(false);
        }
    }

    @Override
    public void showFavorites(List<ItemStreamArticle> articles, boolean firstPage, boolean endOfStream) {
        emptyView.hide();
        errorView.hide();
        list.setVisibility(View.VISIBLE);
        // A first page replaces all rows, as after a pull to refresh or a retry; later pages are
        // appended.
        if (firstPage) {
            adapter.setArticles(articles, endOfStream);
        } else {
            adapter.addArticles(articles, endOfStream);
        }
    }

    @Override
    public void showEmpty() {
        // Clearing with endOfStream true leaves no articles and hides the loading row.
        adapter.setArticles(Collections.<ItemStreamArticle>emptyList(), true);
        errorView.hide();
        list.setVisibility(View.GONE);
        emptyView.show(new EmptyFullView.ErrorNoFavoriteAttr() {
            @Override
            public View.OnClickListener getButtonOnClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back to the stream, where articles can be favourited.
                        finish();
                    }
                };
            }
        });
    }

    @Override
    public void showError(RetrofitException error, boolean firstPage) {
        // A failed later page keeps the rows already loaded and only shows a toast.
        if (!firstPage) {
            Toast.makeText(this, R.string.network_error_message, Toast.LENGTH_SHORT).show();
            return;
        }
        list.setVisibility(View.GONE);
        emptyView.hide();
        // A single retry action serves both error views: it brings the list back and reloads the
        // first page.
        final View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.hide();
                list.setVisibility(View.VISIBLE);
                presenter.load();
            }
        };
        // Only the NETWORK kind gets the no-network view; any other kind shows the no-article
        // view.
        if (error.getKind() == RetrofitException.Kind.NETWORK) {
            errorView.show(new ErrorFullView.ErrorArticleNoNetworkAttr() {
                @Override
                public View.OnClickListener getButtonOnClickListener() {
                    return retry;
                }
            });
        } else {
            errorView.show(new ErrorFullView.ErrorNoArticleAttr() {
                @Override
                public View.OnClickListener getButtonOnClickListener() {
                    return retry;
                }
            });
        }
    }

    @Override
    public void removeFavorite(long articleId) {
        // showEmpty runs only when a row was really removed and none remain: with one favourite
        // left, removing it gives a count of 0. An id no longer listed, as from a repeated
        // broadcast, changes nothing.
        if (adapter.removeArticle(articleId) && adapter.getArticleCount() == 0) {
            showEmpty();
        }
    }

    @Override
    public void failUnFavorite(long articleId) {
        // Puts the local favourite flag back to true, undoing the update unFavorite made before
        // asking the presenter.
        localStreamDataSource.updateFavoriteState(true, articleId);
        // Rebinding restores the filled heart of the article that stays a favourite.
        adapter.notifyDataSetChanged();
        Toast.makeText(this, R.string.network_error_message, Toast.LENGTH_SHORT).show();
    }
}
