/*
 * Shows articles as swipeable detail fragments in a ViewPager. handleIntent reads the launching
 * intent to choose where the articles come from. A deep-link URL fetches one article by hash over
 * the network. Notification, filter, ad and launcher callers each show a single article by id. The
 * default path pages through a category's shared stream, starting at a given index. Only that
 * stream path registers the page listener. The listener loads the next page near the end, stores
 * the position and sends analytics. Back first closes an open share panel in the current fragment.
 */
package com.talrabex.privelor.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.github.amlcurran.showcaseview.targets.ActionItemTarget;
import com.talrabex.privelor.R;
import com.talrabex.privelor.data.StreamDataManager;
import com.talrabex.privelor.network.ArticleReqFactory;
import com.talrabex.privelor.network.BaseRequestFactory;
import com.talrabex.privelor.network.StreamReqFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.listener.ErrorListenerWithToast;
import com.talrabex.privelor.network.model.response.Article;
import com.talrabex.privelor.network.model.response.Stream;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.JsonUtils;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.ShowcaseViewManager;

import java.util.ArrayList;
import java.util.List;

public final class ArticleDetailActivity extends ActivityWithLoadingDialog implements ViewPager.OnPageChangeListener {

    /**
     * Set by ButterKnife.inject in onCreate; every handleIntent branch that builds an adapter
     * needs it already bound.
     */
    ViewPager viewPager;

    /**
     * Stays null until a handleIntent path, or the finished hash request, builds it; onResume uses
     * null to skip the favorite hint.
     */
    ArticlesDetailAdapter adapter;
    /**
     * Assigned only on the stream path; trackArticleScreen, loadNextArticles and onPageSelected
     * read it, and they run only after that path registers the page listener.
     */
    StreamDataManager streamDataManager;
    private UiLifecycleHelper uiLifecycleHelper;
    /**
     * Category context handed to each fragment; stays empty or 0 unless the chosen intent path
     * fills it.
     */
    String categoryType = "";
    long categoryQuery = 0;
    String categoryName = "";
    /**
     * Flags recording how the screen was opened, passed unchanged into every fragment the adapter
     * creates.
     */
    boolean fromNotification = false;
    boolean fromExternal = false;
    boolean fromFilter = false;
    /**
     * True while a next-page request is in flight; onPageSelected checks it so only one request
     * runs at a time.
     */
    boolean isLoadingNext;
    private int currentPosition;
    private ShowcaseViewManager showcaseViewManager;
    /**
     * Drag tracking: isDragging marks an active drag, awaitingSwipeDirection asks the next scroll
     * callback to record swipeDirection (1 or 2).
     */
    private boolean isDragging;
    private boolean awaitingSwipeDirection;
    private int swipeDirection;

    @Override
    protected String getScreenName() {
        return "Article Details";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the title is already empty when the superclass setup
        // runs.
        setTitle("");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        // Must run before handleIntent, because every branch that builds an adapter calls
        // viewPager.setAdapter.
        ButterKnife.inject(this);
        // Session state changes are ignored; the helper only receives the onCreate and
        // onActivityResult forwarding.
        uiLifecycleHelper = new UiLifecycleHelper(this, new Session.StatusCallback() {
            @Override
            public void call(Session session, SessionState state, Exception exception) {

            }
        });
        uiLifecycleHelper.onCreate(savedInstanceState);
        handleIntent(getIntent());
        showcaseViewManager = new ShowcaseViewManager(this);
    }

    private void handleIntent(Intent intent){
        // Deep link: the part of the path after the first underscore is the hash, e.g. path
        // "/_ab12" gives indexOf 1 and hash "ab12".
        if ( intent.getData() != null && intent.getDataString().startsWith("http://privelor.co/_") ) {
            final String url = intent.getData().getPath();
            String hash = url.substring(url.indexOf("_") + 1);
            fromExternal = true;
            loadArticleByHash(hash);

        } else if (intent.getExtras().getString("extra_caller","").equals("GcmIntentService")){
            categoryType = intent.getStringExtra("category_type");
            categoryQuery = intent.getLongExtra("category_query",0);
            fromNotification = true;
            // A missing article_id becomes -1 and is still shown as a one-item stub.
            showSingleArticle(intent.getExtras().getLong("article_id", -1));
        } else if (intent.getExtras().getString("extra_caller","").equals("FilterActivity")){
            // get category from preference
            categoryType = PrefUtil.getCategoryType(this);
            categoryQuery = PrefUtil.getCategoryQuery(this);
            categoryName = PrefUtil.getCategoryName(this);
            fromFilter = true;
            showSingleArticle(intent.getExtras().getLong("article_id", -1));
        } else if (intent.getExtras().getString("extra_caller","").equals("Ads")){
            fromExternal = true;
            showSingleArticle(intent.getExtras().getLong("article_id", -1));
        } else if (intent.getExtras().containsKey("activity_parent") && intent.getExtras().getString("activity_parent").equals("polytron_launcher")) {
            long id = intent.getExtras().getInt("article_id", -1);
            if (id == -1) {
                Toast.makeText(this, "Cannot find this article.", Toast.LENGTH_SHORT).show();
                finish();
            }
            else {
                showSingleArticle(id);
            }
        } else{
            // Default path: category and start index come from extras, and articles come from the
            // shared StreamDataManager for that category.
            categoryType = intent.getStringExtra("category_type");
            categoryQuery = intent.getLongExtra("category_query",0);
            categoryName = intent.getStringExtra("category_name");
            currentPosition = intent.getIntExtra("extra_article_index", 0);
            streamDataManager = StreamDataManager.getInstance(this, categoryType, categoryQuery, categoryName);
            // Closes the screen when the stream is empty or holds fewer articles than the
            // requested index.
            if(streamDataManager.getArticles().size() == 0 || streamDataManager.getArticles().size() < currentPosition){
                finish();
            }else {
                // Built on the list from getArticles; loadNextArticles later appends through the
                // manager and then notifies this adapter.
                adapter = new ArticlesDetailAdapter(getFragmentManager(), streamDataManager.getArticles(), fromNotification, fromExternal, fromFilter, categoryType, categoryQuery, categoryName);
                viewPager.setAdapter(adapter);
                // The listener is attached after this jump, so the jump fires no onPageSelected
                // and the starting page is not tracked there.
                viewPager.setCurrentItem(currentPosition, false);
                viewPager.setOnPageChangeListener(this);
            }
        }
    }

    /**
     * Sends the screen path "Article Detail/<category>/<source>/<title>" and a Mixpanel event for
     * the stream article at position, with fromPage "Organic".
     */
    private void trackArticleScreen(int position) {
        Stream.Data currentArticle = streamDataManager.getArticles().get(position);
        AnalyticsManager.sendScreen("Article Detail/" + categoryName + "/" + currentArticle.source.name + "/" + currentArticle.title);
        AnalyticsManager.sendScreenToMixpanel("Article Detail", new PropertiesBuilder()
                .put("categoryName", categoryName)
                .put("categoryType", categoryType)
                .put("articleTitle", currentArticle.title)
                .put("isFavorite", currentArticle.favorited ? "Yes" : "No")
                .put("fromPage", "Organic")
                .put("sourceName", currentArticle.source.name)
                .put("deviceType", "Android Phone")
                .build()
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The favorite hint is shown only once an adapter exists, so a deep link still loading
        // gets no hint.
        if (adapter != null) showcaseViewManager.showFavoriteHint(new ActionItemTarget(this, R.id.action_favorite));
    }

    /**
     * Does nothing when the manager has no pagination. On success it appends the page and
     * refreshes the pager. Either outcome clears isLoadingNext, so a failed load is retried on a
     * later page selection near the end.
     */
    private void loadNextArticles() {
        if (streamDataManager.getPagination() != null) {
            isLoadingNext = true;
            BaseRequestFactory.VolleyRequest<Stream> nextStream = new StreamReqFactory(this).getNextStream(streamDataManager.getPagination().next_url, new Response.Listener<Stream>() {
                @Override
                public void onResponse(Stream stream) {
                    isLoadingNext = false;
                    streamDataManager.appendStream(stream);
                    adapter.notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    isLoadingNext = false;
                }
            });
            // Tagged with this activity, so showLoading and the base onDestroy can cancel it.
            VolleyManager.getInstance(this).addToRequestQueue(nextStream, this);
        }
    }

    /**
     * Shows the loading dialog and requests the article by hash. On response it hides the dialog
     * and wraps the article in a one-item list with id, title, timestamp and favorited. It tracks
     * the screen with fromPage "Deep Link" and then builds the adapter. No page listener is
     * attached on this path.
     */
    private void loadArticleByHash(String hash) {
        showLoadingDialog();
        BaseRequestFactory.VolleyAuthenticatedRequest<Article> articleByHash = new ArticleReqFactory(this).getArticleByHash(hash, new Response.Listener<Article>() {
            @Override
            public void onResponse(Article article) {
                hideLoadingDialog();
                Stream.Data data = new Stream.Data();
                data.id = article.id;
                data.title = article.title;
                data.timestamp = article.timestamp;
                data.favorited = article.favorited;
                // The article's first topic becomes the category, with type "topic"; with no
                // topics the category context is cleared.
                if(article.topics.data.size() > 0){
                    categoryQuery = article.topics.data.get(0).id;
                    categoryName = article.topics.data.get(0).name;
                    categoryType = "topic";
                }else{
                    categoryQuery = 0;
                    categoryName = "";
                    categoryType = "";
                }
                List<Stream.Data> data1 = new ArrayList<Stream.Data>();
                data1.add(data);

                // Category fields are set above first, so both analytics calls get the topic
                // derived from the response.
                AnalyticsManager.sendScreen("Article Detail/" + categoryName + "/" + article.source.name + "/" + article.title);
                AnalyticsManager.sendScreenToMixpanel("Article Detail", new PropertiesBuilder()
                        .put("categoryName", categoryName)
                        .put("categoryType", categoryType)
                        .put("articleTitle", article.title)
                        .put("isFavorite", article.favorited ? "Yes" : "No")
                        .put("fromPage", "Deep Link")
                        .put("sourceName", article.source.name)
                        .put("deviceType", "Android Phone")
                        .build()
                );

                adapter = new ArticlesDetailAdapter(getFragmentManager(), data1,fromNotification, fromExternal, fromFilter, categoryType, categoryQuery, categoryName);
                viewPager.setAdapter(adapter);
            }
        }, new ErrorListenerWithToast(this));
        VolleyManager.getInstance(this).addToRequestQueue(articleByHash, this);
    }

    /**
     * The stub has only its id set; the adapter serialises it to JSON for the fragment. No page
     * listener is registered, so paging callbacks never run here.
     */
    private void showSingleArticle(long id){
        Stream.Data data = new Stream.Data();
        data.id = id;
        List<Stream.Data> data1 = new ArrayList<Stream.Data>();
        data1.add(data);
        adapter = new ArticlesDetailAdapter(getFragmentManager(), data1, fromNotification, fromExternal, fromFilter, categoryType, categoryQuery, categoryName);
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;
        // Home goes through onBackPressed, so an open share panel is closed instead of leaving the
        // screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            isHandled = true;
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }

        return isHandled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Facebook helper after the activity's own handling.
        uiLifecycleHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back acts only once an adapter is set. With a current fragment showing its share panel,
        // back just hides the panel.
        if (viewPager.getAdapter() != null) {
            final ArticleDetailFragment currentFragment = ((ArticlesDetailAdapter) viewPager.getAdapter()).getCurrentFragment();
            if (currentFragment != null) {
                final boolean shareable = currentFragment.isShareShown();
                if (shareable) {
                    currentFragment.hideShare();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Creates one ArticleDetailFragment per position from the article serialised as JSON, plus the
     * shared category context and flags. It remembers the fragment the pager last made primary.
     */
    static class ArticlesDetailAdapter extends FragmentStatePagerAdapter {

        private List<Stream.Data> articles;
        private boolean fromNotification;
        private boolean fromExternal;
        private boolean fromFilter;
        private ArticleDetailFragment currentFragment;
        private String categoryType;
        private long categoryQuery;
        private String categoryName;

        public ArticlesDetailAdapter(final FragmentManager fm, List<Stream.Data> articles, boolean notification, boolean external, boolean filter, String categoryType, long categoryQuery, String categoryName) {
            super(fm);
            this.articles = articles;
            fromNotification = notification;
            fromExternal = external;
            fromFilter = filter;
            this.categoryType = categoryType;
            this.categoryQuery = categoryQuery;
            this.categoryName = categoryName;
        }

        // Builds the fragment for the article at the given position
        @Override
        public Fragment getItem(int position) {
            // Gson turns the Stream.Data into the JSON string that newInstance receives.
            return ArticleDetailFragment.newInstance(JsonUtils.getGson().toJson(articles.get(position)), fromNotification, fromExternal, fromFilter, categoryType, categoryQuery, categoryName);
        }

        // Number of articles
        @Override
        public int getCount() {
            return articles.size();
        }

        // Remembers the fragment currently shown
        @Override
        public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
            // The object is the fragment this adapter returned from getItem, so the cast holds; it
            // is replaced only when the primary page changes.
            if (currentFragment != object) {
                currentFragment = ((ArticleDetailFragment) object);
            }

            if (articles != null) {
                super.setPrimaryItem(container, position, object);
            }
        }

        /**
         * Null until the pager first calls setPrimaryItem; onBackPressed handles that case.
         */
        public ArticleDetailFragment getCurrentFragment() {
            return currentFragment;
        }
    }

    // Page scrolled: records the swipe direction once per drag
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // Only the first scroll callback after a drag starts records a direction, e.g. offset 0.1
        // gives 1 and offset 0.7 gives 2.
        if (awaitingSwipeDirection) {
            if (0.5f > positionOffset) {
                swipeDirection = 1;
            } else {
                swipeDirection = 2;
            }
            awaitingSwipeDirection = false;
        }
    }

    // Page selected: loads more articles near the end and tracks the screen
    @Override
    public void onPageSelected(final int position) {
        currentPosition = position;
        // Prefetch threshold: with 20 articles and ViewPager's default offscreen limit of 1,
        // loading starts from position 18.
        if (position >= adapter.getCount() - viewPager.getOffscreenPageLimit() * 2) {
            if(!isLoadingNext){
                loadNextArticles();
                LogUtils.logVerboseWithTag("ArticleDetailActivity", "loading next articles started at position " + position);
            }
        }
        // Records the new position in the manager, then sends analytics for the page now shown.
        streamDataManager.setPosition(position);
        trackArticleScreen(position);
    }

    // Scroll state changed
    @Override
    public void onPageScrollStateChanged(final int state) {
        // Any scroll state change brings back a hidden action bar.
        if (getActionBar() != null) {
            getActionBar().show();
        }

        // Check for beginning of any drag
        if (!isDragging && state == 1) {
            isDragging = true;
            awaitingSwipeDirection = true;
        } else {
            isDragging = false;
        }

        // State 2 is settling, reached after a fling or release, so one swipe event is sent per
        // released drag.
        if (state == 2) {
            AnalyticsManager.sendEvent(new PropertiesBuilder()
                            .put("category", "Article Detail")
                            .put("action", "Swiped article")
                            .put("label", "Swipe")
                            .build()
            );
        }
    }

    @Override
    public void showLoading() {
        VolleyManager.getInstance(this).cancelPendingRequests(this);
        hideLoadingDialog();
        finish();
    }
}
