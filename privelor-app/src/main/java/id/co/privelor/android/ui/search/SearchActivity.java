/*
 * Drives the search screen. A toolbar SearchView takes the query, and SearchPresenter receives
 * this activity as its view through initView, plus a repository built from the injected local and
 * remote stream sources. Each show* method replaces what the content container holds: recommended
 * or recent keyword lists, a loading list backed by one SearchAdapter, or an error view. Keyword
 * taps and retries feed the query back through the SearchView. resultShown lets Back and an
 * emptied query return to the start via presenter.init. The tracker made on each submit is reused
 * by the next loading view.
 */
package id.co.privelor.android.ui.search;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.SearchFeedResponse;
import id.co.privelor.android.data.repository.stream.StreamRepository;
import id.co.privelor.android.data.repository.stream.local.LocalStreamDataSource;
import id.co.privelor.android.data.repository.stream.remote.RemoteStreamDataSource;
import id.co.privelor.android.ui.BaseAxisActivity;
import id.co.privelor.android.ui.LoadMoreOnScrollListener;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.login.LogInActivity;
import id.co.privelor.android.ui.login.LoginDialogFragment;
import id.co.privelor.android.ui.topics.TopicPreviewActivity;
import id.co.privelor.android.ui.widget.ErrorFullView;

import java.util.List;

import unnamed.AppComponent;
import unnamed.GoogleAnalyticsLogger;
import unnamed.ArticleImpressionTracker;
import unnamed.LogSender;
import unnamed.AnalyticsEventBuilder;
import unnamed.StringUtils;
import timber.log.Timber;

public class SearchActivity extends BaseAxisActivity
    implements android.support.v7.widget.SearchView.OnQueryTextListener, LoginDialogFragment.PopupClickListener,
    SearchAdapter.AdapterListener, id.co.privelor.android.ui.search.SearchView,
    TopicsGroupAdapter.TopicsGroupListener {

  /**
   * Screen name sent to analytics when the screen opens, and also passed to
   * DetailActivity.createIntent.
   */
  public static final String SCREEN_SEARCH = "Search";

  /**
   * Page size passed with every fresh search and every load-more request.
   */
  public static final int MAX_SEARCH_ITEM = 20;
  public static final int READ_DETAIL_REQUEST_CODE = 50001;

  @Bind(R.id.action_bar) Toolbar toolbar;

  /**
   * Injected fields stay package-private so the same-package injector can assign them. They are
   * null until onCreate injects.
   */
  GoogleAnalyticsLogger analyticsHelper;
  SearchPresenter presenter;
  LogSender logger;

  @Bind(R.id.content_container) FrameLayout contentContainer;

  /**
   * Both data sources are combined into one StreamRepository for the presenter in
   * setupPresenterAndAdapter.
   */
  LocalStreamDataSource localDataSource;

  RemoteStreamDataSource remoteDataSource;
  private SearchAdapter adapter;
  /**
   * A new receiver is created on every pause and stays registered only until the next resume or
   * destroy.
   */
  private BroadcastReceiver favoriteReceiver;
  /**
   * True once results have been handed to the adapter. Back and resetSearch clear it.
   */
  private boolean resultShown;
  /**
   * Keyword from the launching intent's data URI, submitted automatically once the SearchView
   * exists.
   */
  private String initialKeyword;

  private android.support.v7.widget.SearchView searchView;
  /**
   * Impression tracker for the latest submitted query. It is null until the first submit.
   */
  private ArticleImpressionTracker searchTracker;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without a user axis the screen navigates away and skips all setup, so the layout, injection
    // and listeners are never prepared.
    if (!isUserAxisAvailable()) {
      navigateToEntrance();
    } else {
      setContentView(R.layout.activity_search);
      // Injection must come before setup and logging, which both use injected fields.
      AppComponent.obtain(this).inject(this);

      // Binding needs the content view set first, so that the toolbar and container can be found.
      ButterKnife.bind(this);
      setupActionBar();
      setupPresenterAndAdapter();
      logScreenOpen();

      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

      // For a data URI whose query is keyword=batik, initialKeyword becomes "batik". A URI without
      // the parameter leaves it null.
      if (getIntent().getData() != null) {
        initialKeyword = getIntent().getData().getQueryParameter("keyword");
      }
    }
  }

  @Override public void onResume() {
    super.onResume();

    // Drops the receiver registered by the last onPause, so favorite broadcasts reach the adapter
    // only while this screen is paused.
    if (favoriteReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(favoriteReceiver);
    }
  }

  @Override public void onPause() {
    favoriteReceiver = new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        // A missing id extra yields -1, which is logged and ignored. The favorited flag defaults
        // to false.
        long articleId = intent.getLongExtra("id", -1);
        boolean favorited = intent.getBooleanExtra("favorited", false);
        if (articleId == -1) {
          Timber.e(new IllegalStateException(), "Invalid article id: %d.", articleId);
          return;
        }
        adapter.setFavoriteArticle(articleId, favorited);
      }
    };
    // Listens for the local broadcast action article_favorited.
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(favoriteReceiver, new IntentFilter("article_favorited"));
    super.onPause();
  }

  private void logScreenOpen() {
    String origin = getIntent().getStringExtra("extra_origin");
    // Callers must put an extra_origin string in the intent. Without it, onCreate fails here with
    // a NullPointerException.
    if (origin == null) {
      throw new NullPointerException("Cannot get origin screen for logger");
    }

    analyticsHelper.sendEventGoogleAnalytic(new AnalyticsEventBuilder().put("category", "Privelor Tab")
        .put("action", "Tapped Search")
        .put("label", "Search")
        .build());
    analyticsHelper.sendScreenGoogleAnalytic(SCREEN_SEARCH);
    logger.sendLog(17, origin);
  }

  private void setupActionBar() {
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    // Fails fast if the toolbar did not become the support action bar.
    if (actionBar == null) {
      throw new IllegalStateException("Action bar must not be null.");
    }
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeButtonEnabled(true);
    actionBar.setDisplayShowTitleEnabled(false);
  }

  private void setupPresenterAndAdapter() {
    // The presenter gets its view before its repository. The adapter is built once and reused
    // across searches, with night mode and guest state fixed when it is created.
    presenter.initView(this);

    StreamRepository repository = new StreamRepository(localDataSource, remoteDataSource);
    presenter.initRepository(repository);

    adapter = new SearchAdapter(this, accountPreferences.isNightMode(), accountHelper.isGuest());
    adapter.setAdapterListener(this);
    adapter.setTopicsGroupListener(this);
  }

  /**
   * Needs searchView, which is assigned only in onPrepareOptionsMenu.
   */
  private void resetSearch() {
    resultShown = false;
    presenter.init();
    searchView.requestFocus();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean handleUp;
    // The toolbar Up arrow behaves like Back, so with results shown it returns to the start
    // instead of leaving.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      handleUp = true;
    } else {
      handleUp = super.onOptionsItemSelected(item);
    }

    return handleUp;
  }

  @Override public void onBackPressed() {
    // The first Back from results resets the search; a second Back finishes as usual.
    if (resultShown) {
      resultShown = false;
      resetSearch();
    } else {
      super.onBackPressed();
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.activity_search, menu);
    return true;
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    MenuItem searchItem = menu.findItem(R.id.action_search);
    // Reconfigures the SearchView each time the menu is prepared: expanded, not iconified and
    // focused, with this activity handling query events.
    searchView = (android.support.v7.widget.SearchView) MenuItemCompat.getActionView(searchItem);
    searchView.setQueryHint(getResources().getString(R.string.search_hint));
    searchView.setOnQueryTextListener(this);

    searchView.setIconifiedByDefault(false);
    searchView.onActionViewExpanded();
    searchView.requestFocus();

    // The magnifier icon stays in the layout at wrap-content size, but its drawable is removed,
    // which hides it.
    int imgMagId = R.id.search_mag_icon;
    ImageView imgMag = (ImageView) searchView.findViewById(imgMagId);
    imgMag.setAdjustViewBounds(true);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    imgMag.setLayoutParams(layoutParams);
    imgMag.setImageDrawable(null);

    // The posted task runs after the menu setup finishes. Passing true submits initialKeyword,
    // which goes through onQueryTextSubmit like a typed query.
    searchView.post(new Runnable() {
      @Override public void run() {
        if (initialKeyword != null) {
          searchView.setQuery(initialKeyword, true);
        }
      }
    });

    return true;
  }

  @Override protected void onDestroy() {
    // Covers destruction while paused, when a receiver is still registered.
    if (favoriteReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(favoriteReceiver);
    }
    super.onDestroy();
  }

  @Override public void favoriteArticle(long articleId) {
    presenter.favoriteArticle(articleId);
  }

  @Override public void unFavoriteArticle(long articleId) {
    presenter.unFavoriteArticle(articleId);
  }

  @Override public void openArticleDetail(long articleId, int articlePositionInAdapter) {
    // For the query batik, logExtraInfo is "search:batik" and origin is "Search batik", the same
    // strings the tracker gets on submit.
    String logExtraInfo = String.format("search:%s", searchView.getQuery());
    String origin = String.format("Search %s", searchView.getQuery());

    startActivityForResult(DetailActivity.createIntent(this, articleId, logExtraInfo, origin, SCREEN_SEARCH,
        articlePositionInAdapter, 4), READ_DETAIL_REQUEST_CODE);

    // Marks the article as read both in the presenter and in the adapter's read cache.
    presenter.readArticle(articleId);
    adapter.updateArticleReadCache(articleId, true);
  }

  @Override public void warningMustLoginToFavorite() {
    LoginDialogFragment loginDialogFragment = LoginDialogFragment.newInstance();
    // The popup's login tap comes back to this activity through onPopupLoginClick.
    loginDialogFragment.setPopupClickListener(this);
    loginDialogFragment.show(getSupportFragmentManager(), "loginPopupDiaog");
  }

  @Override public void showRecommendedKeywords(List<String> recommendedKeywords) {
    // Clears whatever the container held, whether lists, results or an error, before adding the
    // keyword layout.
    contentContainer.removeAllViews();
    View recommendedKeywordsView = LayoutInflater.from(this).inflate(R.layout.layout_keywords, contentContainer, false);
    contentContainer.addView(recommendedKeywordsView);

    TextView title = ButterKnife.findById(recommendedKeywordsView, R.id.keywords_title);
    title.setText(R.string.title_recommended_keywords);

    RecommendedKeywordsView recommendedKeyworsView = ButterKnife.findById(recommendedKeywordsView, R.id.keywords_view);
    recommendedKeyworsView.populate(recommendedKeywords);
    // Tapping a keyword puts it into the SearchView and submits it, following the normal submit
    // path.
    recommendedKeyworsView.setKeywordsClickListener(new KeywordsClickListener() {
      @Override public void onKeywordClick(View view, String keyword) {
        searchView.setQuery(keyword, true);
      }
    });
  }

  @Override public void showRecentKeywords(List<String> recentKeywords) {
    contentContainer.removeAllViews();
    View recentKeywordsView = LayoutInflater.from(this).inflate(R.layout.layout_recent_keywords, contentContainer, false);
    contentContainer.addView(recentKeywordsView);

    TextView title = ButterKnife.findById(recentKeywordsView, R.id.keywords_title);
    title.setText(R.string.title_recommended_recentkeywords);

    RecentKeywordsView recentKeyworsView = ButterKnife.findById(recentKeywordsView, R.id.keywords_view);
    recentKeyworsView.populate(recentKeywords);
    // Removing a keyword deletes it from history, then calls presenter.init, the same call
    // resetSearch uses.
    recentKeyworsView.setKeywordsClickListener(new RecentKeywordsClickListener() {
      @Override public void onRemoveClick(View view, String keyword) {
        presenter.removeSearchHistoryItem(keyword);
        presenter.init();
      }

      @Override public void onKeywordClick(View view, String keyword) {
        searchView.setQuery(keyword, true);
      }
    });
  }

  @Override public void showSearchResultView(List<Object> articles) {
    // Results are accepted only while the loading view from showLoadingSearch is the container's
    // first child. Once a keyword view or error view has replaced it, late results are dropped.
    if (!(contentContainer.getChildAt(0) instanceof SearchResultView)) {
      return;
    }

    resultShown = true;
    adapter.setResult(articles);

    // Sends one log per SearchFeedResponse element in the list, each carrying the current query.
    for (Object object : articles) {
      if (object instanceof SearchFeedResponse) {
        logger.sendLog(18, "search", searchView.getQuery().toString());
      }
    }
  }

  @Override public void showErrorView(Exception exception) {
    contentContainer.removeAllViews();
    ErrorFullView errorFullView = new ErrorFullView(this);
    contentContainer.addView(errorFullView);

    // Only a network-kind RetrofitException gets a retry button, which reruns the current query.
    // Other exceptions leave the error view added without calling show.
    if (exception instanceof RetrofitException) {
      if (((RetrofitException) exception).getKind().equals(RetrofitException.Kind.NETWORK)) {
        errorFullView.show(new ErrorFullView.ErrorArticleNoNetworkAttr() {
          @Override public View.OnClickListener getButtonOnClickListener() {
            return new View.OnClickListener() {
              @Override public void onClick(View view) {
                searchCurrentQuery();
              }
            };
          }
        });
      }
    }
  }

  @Override public void showLoadingSearch() {
    contentContainer.removeAllViews();
    // Empties the adapter so the new list starts without earlier results.
    adapter.swapData(null);
    // Inflated with no parent, so the root's layout params are not applied. The root must be a
    // SearchResultView for the cast below.
    View loadingSearchView = LayoutInflater.from(this).inflate(R.layout.layout_search_loading, null);
    SearchResultView loadingSearch = (SearchResultView) loadingSearchView;
    // Uses the searchTracker from the latest submit, so a retry reuses that tracker.
    loadingSearch.initView(searchTracker);
    contentContainer.addView(loadingSearchView);
    loadingSearch.setListAdapter(adapter);
    loadingSearch.addEndlessScrollListener(new LoadMoreOnScrollListener() {
      @Override public void loadMore() {
        // Each page requests MAX_SEARCH_ITEM more items with true as the third argument, whereas
        // fresh searches call search with false.
        presenter.searchArticle(searchView.getQuery().toString(), MAX_SEARCH_ITEM, true);
      }
    });
  }

  @Override public void showMoreResult(SearchFeedResponse response) {
    // Appends the page's data to the adapter rather than replacing it.
    adapter.addMoreResult(response.data);
  }

  @Override public void updateFavoriteStateOfArticle(long articleId, boolean favorited) {
    adapter.setFavoriteArticle(articleId, favorited);
  }

  @Override public void showTopicMinimumAlert() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage("Minimum topics selection has been reached");
    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.show();
  }

  private void searchCurrentQuery() {
    // Used by the retry button. A blank query returns to the start instead of searching.
    if (StringUtils.isHardBlank(searchView.getQuery().toString())) {
      presenter.init();
    } else {
      presenter.search(searchView.getQuery().toString(), MAX_SEARCH_ITEM, false);
    }
  }

  @Override public boolean onQueryTextSubmit(String query) {
    boolean validSubmit = true;
    // A blank query returns false, so the SearchView applies its default handling and nothing is
    // searched.
    if (!StringUtils.isHardBlank(query)) {

      analyticsHelper.sendEventGoogleAnalytic(
          new AnalyticsEventBuilder().put("category", "Search").put("action", "Searched").put("label", query).build());
      // A new tracker is made for each submitted query, labelled with the same strings
      // openArticleDetail builds.
      searchTracker = new ArticleImpressionTracker(logger, String.format("search:%s", query),
          String.format("Search %s", query));
      presenter.search(query, MAX_SEARCH_ITEM, false);

      // Clearing focus and hiding the keyboard leaves the results list in view.
      searchView.clearFocus();
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    } else {
      validSubmit = false;
    }
    return validSubmit;
  }

  @Override public boolean onQueryTextChange(String newText) {
    // Typing alone does nothing. Only text emptied completely resets the search. Returning true
    // for non-empty text marks the change as handled.
    if (newText.length() > 0) {
      return true;
    } else {
      resetSearch();
      return false;
    }
  }

  @Override public void onPopupLoginClick() {
    startActivity(LogInActivity.createIntent(this));
  }

  @Override public void onTopicItemCLick(AxisEntity topic) {
    startActivity(TopicPreviewActivity.createIntent(this, topic));
  }

  /**
   * Passes the current follow state so the presenter can toggle it.
   */
  @Override public void onFollowUnFollowTopic(AxisEntity topic, boolean isAlreadyFollowed) {
    presenter.followUnfollowTopic(topic, isAlreadyFollowed);
  }
}
