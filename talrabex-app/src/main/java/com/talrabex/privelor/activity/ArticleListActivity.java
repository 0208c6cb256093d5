/*
 * Shows a scrolling list of articles for one axis (top stories, favorites, or a topic or source),
 * loaded over Volley, and swaps the screen between a loading view, the list (the base class's
 * fallback view), an empty state and an error view. handleIntent picks the axis from the launch
 * intent or from saved preferences, then openAxis or loadStream requests the first page. Each
 * success callback replaces streamDataManager and calls showFallbackView, whose onFallbackShown
 * hook builds the adapter and the scroll listener. The scroll listener starts a next-page load
 * only while paginationState is 0. An axis overlay and a related-topics panel are added on top of
 * the content, and relatedLayoutState and the action bar's visibility coordinate them.
 */
package com.talrabex.privelor.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.talrabex.privelor.R;
import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.data.StreamDataManager;
import com.talrabex.privelor.model.Axis;
import com.talrabex.privelor.network.AxisReqFactory;
import com.talrabex.privelor.network.BaseRequestFactory;
import com.talrabex.privelor.network.StreamReqFactory;
import com.talrabex.privelor.network.VolleyManager;
import com.talrabex.privelor.network.listener.DefaultErrorListener;
import com.talrabex.privelor.network.listener.StreamListener;
import com.talrabex.privelor.network.model.response.Stream;
import com.talrabex.privelor.network.model.response.Success;
import com.talrabex.privelor.service.SyncAxisService;
import com.talrabex.privelor.ui.ArticleOnboardingView;
import com.talrabex.privelor.ui.ArticlesListViewFooterView;
import com.talrabex.privelor.ui.ErrorView;
import com.talrabex.privelor.ui.FollowTopicButton;
import com.talrabex.privelor.ui.PrivelorSwipeRefreshLayout;
import com.talrabex.privelor.ui.NetworkErrorView;
import com.talrabex.privelor.ui.NewArticleView;
import com.talrabex.privelor.ui.RelatedTopicsLayout;
import com.talrabex.privelor.ui.SimplePrivelorButton;
import com.talrabex.privelor.ui.controller.CircularViewController;
import com.talrabex.privelor.ui.controller.StreamAdapter;
import com.talrabex.privelor.ui.listener.CircularListener;
import com.talrabex.privelor.ui.listener.RelatedLayoutListener;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.ShowcaseViewManager;
import com.talrabex.privelor.util.Util;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The activity is its own listener for pull-to-refresh, favorite changes, the circular axis
 * overlay and the related-topics panel, so those views call straight back into the methods below.
 */
public final class ArticleListActivity extends ActivityWithLoadingView implements SharedPreferences.OnSharedPreferenceChangeListener, SwipeRefreshLayout.OnRefreshListener,
        StreamAdapter.FavoriteListener, CircularListener, RelatedLayoutListener {

    /**
     * Default axis opened when the intent names no topic. openAxis stores this same instance in
     * currentAxis, so onFallbackShown's writes to currentAxis.title and type also change this
     * object.
     */
    private static final Axis topStoriesAxis = new Axis("top_stories", 0L, "Top Stories", false);

    ListView listView;

    ArticlesListViewFooterView footerView;

    NewArticleView newArticleView;

    /**
     * 0 lets the scroll listener start a next-page load; 1 blocks it. onScroll and onRefresh set
     * it to 1; refreshAdapter, createFallbackView and onFallbackShown put it back to 0. While it
     * is 1, scrolling down does not hide the action bar.
     */
    int paginationState;

    /**
     * Rebound by bindFollowButton to the button in whichever layout was inflated last (list,
     * loading, empty or error), so it refers to the button in the current content.
     */
    SimplePrivelorButton axisButton;

    NetworkErrorView networkErrorView;

    PrivelorSwipeRefreshLayout swipeRefreshLayout;

    ArticleOnboardingView onboardingView;

    CircularViewController circularController;

    RelatedTopicsLayout relatedTopicsLayout;

    /**
     * Read from the launch intent. When set, the axis button is hidden and never slid in or out,
     * the action bar shows up navigation, and back returns RESULT_OK.
     */
    boolean isPreviewTopic = false;

    /** state for related tab **/
    int relatedLayoutState = 153;

    /** current axis, and stream data manager **/
    Axis currentAxis;

    /**
     * Null until the first stream response arrives. After that, every successful first-page
     * response replaces it with the instance keyed by the reply's type, id and name, so loadMore,
     * onFavoriteChanged and onActivityResult depend on a response having arrived.
     */
    StreamDataManager streamDataManager;

    private StreamAdapter streamAdapter;

    private ActionBar actionBar;

    private ViewHolderActionBar actionBarHolder;

    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stops showCircularAxisView from starting a second axis fetch while one is running.
     * saveAxisFetchTime clears it on success, and the fetch error listener clears it on failure.
     */
    private boolean axisFetchPending = false;

    /** track screen **/
    int lastTrackedIndex;

    /**
     * Set when the intent's extra_caller is GcmIntentService. A topic or source response then also
     * sends a push-tapped analytics event.
     */
    boolean fromPushNotification = false;

    private ShowcaseViewManager showcaseManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so both calls come before
        // super.onCreate. Overlay mode lets the list extend under the action bar while it is
        // hidden.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        // Fails immediately because the rest of the class calls actionBar.show and hide without
        // null checks.
        if (getActionBar() == null) throw new IllegalStateException("Action bar cannot be null.");
        actionBar = getActionBar();

        showcaseManager = new ShowcaseViewManager(this);

        handleIntent(getIntent());
    }

    @Override
    protected View createFallbackView() {
        // Builds the list layout: pull-to-refresh calls onRefresh, and the network-error and
        // new-articles banners are looked up here so later code can show them over the list.
        View wrapperView = getLayoutInflater().inflate(R.layout.fragment_pull_refresh_listview_base, null);
        paginationState = 0;
        swipeRefreshLayout = (PrivelorSwipeRefreshLayout) wrapperView.findViewById(R.id.pull_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_color_1, R.color.swipe_refresh_color_2,
                R.color.swipe_refresh_color_3, R.color.swipe_refresh_color_4);

        bindFollowButton(wrapperView);

        networkErrorView = (NetworkErrorView) wrapperView.findViewById(R.id.farmer_network_error);
        newArticleView = (NewArticleView) wrapperView.findViewById(R.id.farmer_new_articles);
        return wrapperView;
    }

    @Override
    protected View createLoadingView() {
        // The loading layout also has an axis button, so it is bound here as well; otherwise
        // axisButton would still refer to the previous layout.
        View wrapperView = getLayoutInflater().inflate(R.layout.fragment_pull_refresh_listview_loader, null);
        bindFollowButton(wrapperView);
        return wrapperView;
    }

    @Override
    protected void onFallbackShown(View view) {
        // Runs once a stream response has filled streamDataManager. Copying the keyword and type
        // into currentAxis makes the action bar and analytics use the name the server returned.
        lastTrackedIndex = 0;
        currentAxis.title = streamDataManager.getSearchKeyword();
        currentAxis.type = streamDataManager.getType();
        this.listView = (ListView) ButterKnife.findById(view, R.id.article_list);
        updateActionBar();
        paginationState = 0;
        resetRefreshLayout();
        addOnboardingHeader();
        ensureFooterView();

        // Created fresh on each show, so previousFirstItem and lastVisiblePosition start at 0 for
        // every new list.
        AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
            private int lastVisiblePosition;
            private int previousFirstItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Context context = view.getContext();
                Picasso picasso = Picasso.with(context);
                // Picasso pauses only the requests tagged with this context while the list flings,
                // and resumes them when the list is idle or being dragged by a finger.
                if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    picasso.resumeTag(context);
                } else {
                    picasso.pauseTag(context);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Preloads once the first visible row passes the total minus two screens. With 30
                // rows of which 5 are visible, the threshold is max(30 - 10, 0) = 20, so a load
                // starts at first row 21. The inner check skips lists that fit on one screen.
                // Header and footer rows count in totalItemCount.
                if (firstVisibleItem > Math.max(totalItemCount - visibleItemCount * 2, 0)) {
                    //preload here
                    if (visibleItemCount < totalItemCount) {
                        //load next page here
                        if (paginationState == 0) {
                            paginationState = 1;
                            loadMore();
                        }
                    }
                }

                // The screen is re-tracked when the last visible row lands exactly on a multiple
                // of 5 beyond the last tracked one. With lastTrackedIndex 5, reaching row 10 sends
                // action "Next Screen/2"; scrolling back to row 5 sends nothing. Fast scrolling
                // can skip a multiple, since onScroll may not report every row.
                lastVisiblePosition = listView.getLastVisiblePosition();

                //track screen here
                if (lastVisiblePosition % 5 == 0 && lastVisiblePosition > lastTrackedIndex) {
                    lastTrackedIndex = lastVisiblePosition;
                    Log.v("StreamAdapter", "Track screen here. Index " + lastVisiblePosition / 5);

                    AnalyticsManager.sendScreen("Article List/" + currentAxis.title);
                    AnalyticsManager.sendScreenToMixpanel("Article List", new PropertiesBuilder()
                            .put("categoryName", currentAxis.title)
                            .put("categoryType", currentAxis.type)
                            .put("isFollow", isAxisFollowed(currentAxis) ? "Yes" : "No")
                            .put("action", "Next Screen/" + (lastVisiblePosition / 5))
                            .put("deviceType", "Android Phone")
                            .build());
                }

                // Scroll direction comes from comparing first visible rows. Moving down hides the
                // action bar (unless a page load or refresh is running) and slides the axis button
                // out when its status is 32768. Moving up shows the bar only when
                // relatedLayoutState is 153, and slides the button in when its status is 32771.
                if (previousFirstItem < firstVisibleItem) {
                    if (paginationState == 0) {
                        setActionBarVisible(false);
                    }

                    if (!isPreviewTopic && axisButton.getViewStatus() == 32768)
                        axisButton.slideOut();

                } else if (previousFirstItem > firstVisibleItem) {
                    if (relatedLayoutState == 153)
                        setActionBarVisible(true);

                    if (!isPreviewTopic && axisButton.getViewStatus() == 32771)
                        axisButton.slideIn();
                }

                previousFirstItem = firstVisibleItem;
            }
        };
        this.listView.setOnScrollListener(onScrollListener);

        // A new adapter is built each time the list is shown, reading from the streamDataManager
        // the response just set.
        streamAdapter = new StreamAdapter(this.listView.getContext(), streamDataManager, storyClickListener, adClickListener);
        this.listView.setAdapter(streamAdapter);

        // An empty stream replaces the list with the error view. Otherwise the follow button
        // animates in for axes not yet in the local database; top stories and favorites count as
        // followed, so they get the followed state.
        if (streamAdapter.getCount() == 0) {
            showError("error_content_unexpected");
        } else if (!isAxisFollowed(currentAxis)) {
            showFollowButton();
        } else {
            showFollowedState();
        }

        if (relatedLayoutState == 153) {
            updateActionBar();
        }

        if (isPreviewTopic) {
            axisButton.setVisibility(View.GONE);
        }

        AnalyticsManager.sendScreen("Article List/" + currentAxis.title);
        AnalyticsManager.sendScreenToMixpanel("Article List", new PropertiesBuilder()
                .put("categoryName", currentAxis.title)
                .put("categoryType", currentAxis.type)
                .put("isFollow", isAxisFollowed(currentAxis) ? "Yes" : "No")
                .put("fromPage", "Organic")
                .put("deviceType", "Android Phone")
                .build());
        updateActionBar();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // -1 marks a missing id. A topic opens only when both an id of 0 or more and a type are
        // present.
        long axisId = intent.getLongExtra("extra_topic_id", -1L);
        String axisType = intent.getStringExtra("extra_topic_type");
        isPreviewTopic = intent.getBooleanExtra("extra_preview_topic", false);
        LogUtils.logDebug("ArticleListActivity", axisType + " " + axisId);

        if (axisId > -1L && axisType != null) {
            // A missing name becomes "", which onFallbackShown later replaces with the name from
            // the server reply.
            Axis newTopic = new Axis(axisType, axisId, intent.getExtras().getString("extra_topic_name", ""), true);
            if (intent.getExtras().containsKey("extra_caller")) {
                if (intent.getStringExtra("extra_caller").equals("GcmIntentService")) fromPushNotification = true;
            }
            currentAxis = newTopic;
            openAxis(newTopic);
        } else {
            // Without a topic there are three cases: no extras opens top stories, extras without
            // extra_caller reload the last saved axis, and extras with a caller open top stories.
            if (getIntent().getExtras() == null) {
                openAxis(topStoriesAxis);
            } else if (!getIntent().getExtras().containsKey("extra_caller")) {
                currentAxis = loadLastAxis();
                // Unlike openAxis, this path does not show the loading view or update the action
                // bar before the request.
                loadStream(currentAxis.id, currentAxis.type, currentAxis.title);
            } else {
                openAxis(topStoriesAxis);
            }
        }

        // Runs on every intent: it removes any axis overlay and starts the sync service if an axis
        // sync is still marked pending.
        clearCircularView();
        if (PrefUtil.isPendingSyncAxis(this)) startSyncService();
    }

    /**
     * The pending flag is cleared right after the service starts, so handleIntent and
     * onActivityResult do not start it again.
     */
    private void startSyncService() {
        this.startService(new Intent(this, SyncAxisService.class));
        PrefUtil.setPendingSyncAxis(this, false);
    }

    public void setActionBarVisible(boolean show) {
        if (show)
            actionBar.show();
        else
            actionBar.hide();
    }

    /**
     * Replaces the title with a centered custom view. Tapping it toggles the related-topics panel,
     * but only while the list is shown. With state 153 the arrow turns from 0 to 180 degrees and
     * the panel opens; any other state turns it from 180 to 360 and hides the panel.
     */
    @Override
    protected void setupActionBar(ActionBar actionBar) {
        super.setupActionBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        View container = getLayoutInflater().inflate(R.layout.view_action_bar_extension, null);
        actionBar.setCustomView(container, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        actionBarHolder = new ViewHolderActionBar(container);
        actionBarHolder.categoryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowingFallback()) {
                    if (relatedLayoutState == 153) {
                        animateArrow(false);
                        showRelatedTopics();
                    } else {
                        animateArrow(true);
                        hideRelatedTopics();
                    }
                }
            }
        });
    }

    public void updateActionBar() {
        // The holder is built on first use, so this method can run before the base class has set
        // up the action bar.
        if (actionBarHolder == null) setupActionBar(actionBar);

        actionBar.show();
        String catTitle = "";
        if (currentAxis != null) {
            if (currentAxis.title != null) catTitle = currentAxis.title;

            // Long titles are cut to 20 characters. A 25-character title becomes its first 17
            // characters plus "...". The icon shown here can still be hidden by the type switch
            // below.
            if (catTitle.length() > 20) {
                catTitle = catTitle.substring(0, 17) + "...";
                actionBarHolder.relatedCategoryIcon.setVisibility(View.VISIBLE);
            }

            actionBarHolder.categoryTitle.setText(catTitle);

            // Top stories and favorites disable the title tap and hide the arrow, so the related
            // panel cannot open for them. All other types enable both.
            switch (currentAxis.type) {
                case "top_stories":
                case "favorites":
                    actionBarHolder.relatedCategoryIcon.setVisibility(View.GONE);
                    actionBarHolder.categoryContainer.setEnabled(false);
                    break;
                default:
                    actionBarHolder.relatedCategoryIcon.setVisibility(View.VISIBLE);
                    actionBarHolder.categoryContainer.setEnabled(true);
                    break;
            }

            if (isPreviewTopic) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            } else {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowHomeEnabled(false);
            }

            // An empty title hides the arrow even for topic and source axes.
            if (catTitle == null || catTitle.isEmpty()) actionBarHolder.relatedCategoryIcon.setVisibility(View.GONE);

        } else {
            actionBarHolder.categoryTitle.setText("");
            actionBarHolder.relatedCategoryIcon.setVisibility(View.GONE);
            actionBarHolder.categoryContainer.setEnabled(false);
        }

        // getHeight is 0 before layout, so the spinner target changes only once the bar is
        // measured. With a 56 px bar the spinner stops at 56 px plus 55 dp converted to pixels.
        int actionBarSize = actionBar.getHeight();
        if (actionBarSize > 0)
            swipeRefreshLayout.setProgressViewEndTarget(false, actionBarSize + Util.dpToPx(getResources(), 55.0F));

        invalidateOptionsMenu();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.article_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_scroll_top:
                scrollToTop();
                return true;
            default:
                return super.onMenuItemSelected(featureId, item);
        }
    }

    /**
     * Starts from the saved last axis, which defaults to top stories with id 0. Any non-empty
     * extras on the starting intent override it through the keys axisId, type and name, each with
     * its own default. Extras holding only type "topic" give id 0 and name "Top Stories".
     */
    private Axis loadLastAxis() {
        SharedPreferences pref = PrefUtil.getPrefs(this);
        String axisName = pref.getString("last_axis_name", "Top Stories");
        String axisType = pref.getString("last_axis_type", "top_stories");
        long axisId = pref.getLong("last_axis_id", 0L);
        Axis lastAxis = new Axis(axisType, axisId, axisName, true);

        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (!extras.isEmpty()) {

                axisId = extras.getLong("axisId", 0L);
                axisType = extras.getString("type", "top_stories");
                axisName = extras.getString("name", "Top Stories");
                lastAxis = new Axis(axisType, axisId, axisName, true);
            }
        }

        return lastAxis;
    }

    /**
     * Saves the axis, recreates the shared data manager for it, then picks the request by type.
     * Every success path stores the manager keyed by the reply's info and shows the list through
     * showFallbackView.
     */
    final void loadStream(long axisId, String axisType, String axisName) {
        BaseRequestFactory.VolleyRequest<Stream> stream = null;

        PrefUtil.saveLastAxis(this, axisId, axisType, axisName);
        StreamDataManager.recreate(this, axisType, axisId, axisName);
        PrefUtil.saveLastAxis(this, axisId, axisType, "");
        switch (axisType) {
            case "favorites":
                // For favorites, an empty reply or a failed request leads to the empty state
                // rather than the error view.
                stream = new StreamReqFactory(this).getStreamFavorites(new StreamListener(this) {
                    @Override
                    public void onResponse(Stream reply) {
                        super.onResponse(reply);
                        if (reply.data != null && !reply.data.isEmpty()) {
                            streamDataManager = StreamDataManager.getInstance(ArticleListActivity.this, reply.info.type, reply.info.id, reply.info.name);
                            streamDataManager.appendStream(reply);
                            showFallbackView();
                        } else {
                            showEmptyState();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showEmptyState();
                    }
                });
                break;
            case "top_stories":
                stream = new StreamReqFactory(this).getStreamTopStories(
                        new StreamListener(this) {
                            @Override
                            public void onResponse(Stream reply) {
                                super.onResponse(reply);

                                // Top stories are shown even when the reply has no data;
                                // onFallbackShown then finds zero rows and shows the error view.
                                streamDataManager = StreamDataManager.getInstance(ArticleListActivity.this, reply.info.type, reply.info.id, reply.info.name);
                                streamDataManager.appendStream(reply);
                                showFallbackView();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                showError("error_network");
                            }
                        });
                break;
            case "source":
            case "topic":
            default:
                // The default branch covers source, topic and any other type, so stream is never
                // null when it is queued. The reply name also becomes the search keyword shown in
                // the action bar.
                stream = new StreamReqFactory(this).getStream(axisType, axisId, new StreamListener(ArticleListActivity.this) {
                    @Override
                    public void onResponse(Stream reply) {
                        super.onResponse(reply);
                        streamDataManager = StreamDataManager.getInstance(ArticleListActivity.this, reply.info.type, reply.info.id, reply.info.name);
                        streamDataManager.setSearchKeyword(reply.info.name);
                        streamDataManager.appendStream(reply);

                        if (fromPushNotification) {
                            PropertiesBuilder builder = new PropertiesBuilder()
                                    .put("category", "Pushnotif")
                                    .put("action", "Tapped Pushnotif")
                                    .put("label", reply.info.name);
                            AnalyticsManager.sendEvent(builder.build());
                        }
                        showFallbackView();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showError("error_network");
                    }
                });
                break;
        }

        VolleyManager.getInstance(this).addToRequestQueue(stream, this);
    }

    /**
     * A null next URL means there are no more pages, so the footer is only hidden and no request
     * is sent.
     */
    private void loadNextPage(String nextUrl) {

        if (nextUrl == null) {
            footerView.setVisibility(View.INVISIBLE);
        } else {
            footerView.setVisibility(View.VISIBLE);
            footerView.setShowLoading(true);
            footerView.setText(getString(R.string.article_list_loading_more));

            LogUtils.logVerboseWithTag("NEXT", nextUrl);

            // The first article's id is appended with '&', so next_url is expected to already have
            // a query part. The list must hold at least one article, or get(0) throws.
            String firstIdQuery = "&first_id=" + streamDataManager.getArticles().get(0).id;

            BaseRequestFactory.VolleyRequest<Stream> request = new StreamReqFactory(this).getNextStream(
                    nextUrl + firstIdQuery,
                    new Response.Listener<Stream>() {
                        @Override
                        public void onResponse(Stream stream) {
                            onNextStream(stream);
                        }

                        public void onNextStream(Stream stream) {
                            streamDataManager.appendStream(stream);
                            // The reply's new_stories flag decides whether the new-articles banner
                            // appears after the adapter refreshes.
                            refreshAdapter(stream.new_stories);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A parse error hides the footer without retry. A network error or any
                            // other error shows the retry banner.
                            if (error instanceof ParseError) {
                                footerView.setVisibility(View.INVISIBLE);
                            } else {
                                showNetworkError();
                            }
                        }
                    });

            VolleyManager.getInstance(this).addToRequestQueue(request, this);
        }
    }

    /**
     * Long lists jump to within two screens of the top before animating, which keeps the smooth
     * scroll short. With rows 40 to 45 visible, range is 5, so the list jumps to row 10 and then
     * scrolls to 0.
     */
    private void scrollToTop() {
        if (listView != null) {
            int range = listView.getLastVisiblePosition() - listView.getFirstVisiblePosition();

            if (listView.getFirstVisiblePosition() > range * 2) {
                listView.setSelection(range * 2);
            }

            listView.smoothScrollToPosition(0);
        }
    }

    /**
     * The ad's target is sorted by substring in the order below, and the first match wins: a
     * target containing both "rate" and "article" counts as Rate. The analytics event is sent
     * before the action runs.
     */
    private View.OnClickListener adClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!(v.getTag() instanceof Stream.Ads)) {
                LogUtils.logWarning("ArticleListActivity", "It not ads");
                return;
            }

            Stream.Ads ads = (Stream.Ads) v.getTag();

            // 0: stream, 1: rate, 2: detail, 3: feedback, 4: external link
            int type = -1;
            String adsMixpanel = "";
            if (ads.target.contains("stream/topic") || ads.target.contains("stream/source")) {
                type = 0;
                adsMixpanel = "Stream";
            } else if (ads.target.contains("rate") || ads.target.contains("store")) {
                type = 1;
                adsMixpanel = "Rate";
            } else if (ads.target.contains("article")) {
                type = 2;
                adsMixpanel = "Stream";
            } else if (ads.target.contains("feedback")) {
                type = 3;
                adsMixpanel = "Feedback";
            } else {
                type = 4;
                adsMixpanel = "External";
            }

            PropertiesBuilder builder = new PropertiesBuilder()
                    .put("category", "Tapped Ads")
                    .put("action", currentAxis.title)
                    .put("label", adsMixpanel + "/" + ads.name);
            AnalyticsManager.sendEvent(builder.build());

            switch (type) {
                case 0:
                    LogUtils.logVerboseWithTag("STREAM ADS", "CLICK");
                    String[] resourceS = ads.target.split("/");
                    String aName = ads.info.stream_name;
                    String axType = resourceS[3];
                    long axId = Long.parseLong(resourceS[4]);
                    Axis newTopic = new Axis(axType, axId, aName, true);
                    currentAxis = newTopic;
                    openAxis(newTopic);
                    break;
                case 1:
                    LogUtils.logVerboseWithTag("RATE ADS", "CLICK");
                    openMarketRating();
                    break;
                case 2:
                    LogUtils.logVerboseWithTag("DETAIL ADS", "CLICK");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(ads.target));
                    startActivity(intent);
                    break;
                case 3:
                    LogUtils.logVerboseWithTag("FEEDBACK ADS", "CLICK");
                    sendFeedback();
                    break;
                case 4:
                    LogUtils.logVerboseWithTag("EXTERNAL ADS", "CLICK");
                    openExternalUrl(ads.target);
                    break;
                default:
                    LogUtils.logWarning("ArticleListActivity", "Invalid type ads");
                    break;
            }
        }
    };

    /**
     * The clicked view must carry the position and data tags; a missing position tag throws when
     * it is unboxed.
     */
    private View.OnClickListener storyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (Integer) v.getTag(R.id.tag_item_position);
            Stream.Data entry = (Stream.Data) v.getTag(R.id.tag_data);
            openArticleDetail(index, entry);
        }
    };

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry returns to the loading view and reloads the first page of the current axis.
            showLoadingView();
            loadStream(currentAxis.id, currentAxis.type, currentAxis.title);
        }
    };

    private void ensureFooterView() {
        // The footer is added only once per list. Its right padding equals the axis button's
        // measured width, which is 0 if the button has not been measured yet. It stays hidden
        // until a page load shows it.
        if (listView.getFooterViewsCount() == 0) {
            footerView = new ArticlesListViewFooterView(this);
            footerView.setRightPadding(axisButton.getMeasuredWidth());
            footerView.setText(getString(R.string.article_list_loading_more));
            footerView.setVisibility(View.GONE);
            listView.addFooterView(footerView);
        }
    }

    private void addOnboardingHeader() {
        // The header is added once, never for favorites, and never after the user has dismissed
        // it. Adding it as not selectable keeps taps on it from counting as list item clicks.
        if (!currentAxis.type.equals("favorites") && listView.getHeaderViewsCount() == 0 && !PrefUtil.isOnboardingDismissed(this)) {
            onboardingView = new ArticleOnboardingView(this);
            onboardingView.setOnboardingListener(new ArticleOnboardingView.OnBoardingListener() {
                @Override
                public void onDismiss() {
                    PrefUtil.dismissOnboarding(onboardingView.getContext());
                    listView.removeHeaderView(onboardingView);

                    PropertiesBuilder builder = new PropertiesBuilder()
                            .put("category", "Onboarding")
                            .put("action", "Click Dismiss")
                            .put("label", "Dismiss");
                    AnalyticsManager.sendEvent(builder.build());
                }

                @Override
                public void onAgree() {
                    PropertiesBuilder builder = new PropertiesBuilder()
                            .put("category", "Onboarding")
                            .put("action", "Tapped Explore")
                            .put("label", "Explore");
                    AnalyticsManager.sendEvent(builder.build());
                    onCircularOpened();
                }
            });
            listView.addHeaderView(onboardingView, null, false);
        }
    }

    /**
     * Top stories and favorites always count as followed. Any other axis is followed only if the
     * local database holds its type and id.
     */
    private boolean isAxisFollowed(Axis axis) {

        boolean isFollow = true;
        switch (axis.type) {
            case "top_stories":
            case "favorites":
                break;
            default:
                isFollow = PrivelorDb.getInstance(this).hasAxis(axis.type, axis.id);
                break;
        }

        return isFollow;
    }

    /**
     * Also reopens pagination, since it sets paginationState back to 0 after a page arrives.
     */
    private void refreshAdapter(boolean showNewArticlesIndicator) {
        paginationState = 0;
        streamAdapter.notifyDataSetChanged();

        if (showNewArticlesIndicator) {
            showNewArticles();
        }
    }

    /**
     * Resets the refresh layout to full width with no margins and stops its spinner, so an error
     * or empty view does not keep a running pull-to-refresh.
     */
    private void resetRefreshLayout() {
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, 0, 0, 0);
        swipeRefreshLayout.setLayoutParams(param);
        swipeRefreshLayout.setRefreshing(false);


    }

    /**
     * Replaces the whole content view, so the axis button is bound again from the new layout.
     */
    final void showEmptyState() {
        resetRefreshLayout();
        View errorView = getLayoutInflater().inflate(R.layout.fragment_pull_refresh_listview_empty, null);
        bindFollowButton(errorView);
        setContentView(errorView);
    }

    /**
     * The error key goes to ErrorView together with the retry listener, which reloads the current
     * axis.
     */
    private void showError(String error) {
        resetRefreshLayout();
        View errorView = getLayoutInflater().inflate(R.layout.fragment_pull_refresh_listview_error, null);
        ErrorView erroredView = (ErrorView) errorView.findViewById(R.id.farmer_error);
        erroredView.showError(error, retryClickListener);
        bindFollowButton(errorView);
        setContentView(errorView);
    }

    /**
     * Tapping the axis button opens the circular axis overlay. stopLoading clears any spinner left
     * over from an earlier axis fetch.
     */
    private void bindFollowButton(View root) {
        axisButton = (SimplePrivelorButton) root.findViewById(R.id.button_axis);
        axisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCircularAxisView();
            }
        });
        axisButton.stopLoading();
    }

    /**
     * For a failed next page. Dismissing the banner turns the footer into a tap-to-retry row; the
     * banner's refresh action retries at once. Both retries go through loadMore.
     */
    final void showNetworkError() {
        setActionBarVisible(true);

        if (footerView != null) footerView.setVisibility(View.GONE);

        if (networkErrorView != null) {
            networkErrorView.setOnDismissListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    networkErrorView.hide();
                    if (footerView != null) {
                        footerView.setVisibility(View.VISIBLE);
                        footerView.setShowLoading(false);
                        footerView.setText("Tidak dapat memuat konten.\nTekan disini untuk mencoba lagi.");
                        footerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadMore();
                            }
                        });
                    }
                }
            });
            networkErrorView.setOnRefreshClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    networkErrorView.hide();
                    loadMore();
                }
            });
            networkErrorView.show();
        }
    }

    /**
     * Sends the category in the extras and in the preferences. Request code 102 brings control
     * back to onActivityResult, which refreshes the list and scrolls to the position saved in the
     * data manager. Pinned entries send an extra analytics event.
     */
    final void openArticleDetail(int selectedPosition, Stream.Data entry) {
        LogUtils.logVerboseWithTag("DETAIL", currentAxis.type + " " + currentAxis.id);
        Intent intent = new Intent(this, ArticleDetailActivity.class);
        intent.putExtra("category_name", streamDataManager.getSearchKeyword());
        intent.putExtra("category_type", streamDataManager.getType());
        intent.putExtra("category_query", streamDataManager.getQuery());
        PrefUtil.saveCategoryType(this, streamDataManager.getType());
        PrefUtil.saveCategoryId(this, streamDataManager.getQuery());
        PrefUtil.saveCategoryName(this, streamDataManager.getSearchKeyword());

        if (entry.pinned) {
            PropertiesBuilder builderPin = new PropertiesBuilder()
                    .put("category", "Recomended Article")
                    .put("action", currentAxis.title)
                    .put("label", entry.source.name + "/" + entry.title);
            AnalyticsManager.sendEvent(builderPin.build());
        }

        PropertiesBuilder builder = new PropertiesBuilder()
                .put("category", "Article List")
                .put("action", "Tapped to Detail")
                .put("label", currentAxis.title + "/" + entry.source.name + "/" + entry.title);
        AnalyticsManager.sendEvent(builder.build());

        PropertiesBuilder tappedGrid = new PropertiesBuilder()
                .put("category", "Tapped Grid")
                .put("action", "Grid " + selectedPosition)
                .put("label", (currentAxis.title + "/" + entry.source.name + "/" + entry.title));
        AnalyticsManager.sendEvent(tappedGrid.build());

        intent.putExtra("extra_article_index", selectedPosition);
        this.startActivityForResult(intent, 102);
    }

    @Override
    protected void onPause() {
        // Requests are queued with the activity as second argument, and the same activity is
        // passed here when the screen pauses.
        VolleyManager.getInstance(this).cancelPendingRequests(this);
        super.onPause();
    }

    @Override
    protected String getScreenName() {
        return "Article List";
    }

    @Override
    public void onFavoriteChanged() {
        // When the article list becomes empty, the whole list is replaced with the empty state.
        if (streamDataManager.getArticles().size() <= 0) {
            showEmptyState();
        }
    }

    public void loadMore() {
        // Does nothing when the stream has no pagination info; otherwise loadNextPage handles a
        // null next URL.
        if (streamDataManager.getPagination() != null)
            loadNextPage(streamDataManager.getPagination().next_url);
    }

    private void openExternalUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openMarketRating() {
        // Marks the app as reviewed before opening the store page, so the flag is set even if the
        // store cannot be opened.
        PrefUtil.setAlreadyReviewed(this, true);

        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("market://details?id=com.talrabex.privelor"));
        startActivity(rateIntent);
        overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_left);
    }

    public void sendFeedback() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@app.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Privelor");

        startActivity(Intent.createChooser(emailIntent, "Send Feedback for Privelor"));
    }

    public void showFollowButton() {
        // follow_topic is looked up in the current content view, so this runs only after the list
        // layout is showing.
        final FollowTopicButton button = (FollowTopicButton) findViewById(R.id.follow_topic);
        button.setOnFollowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PropertiesBuilder builder = new PropertiesBuilder()
                        .put("category", "Article List")
                        .put("action", "Followed Topic from Article List")
                        .put("label", "Article List/" + currentAxis.title);
                AnalyticsManager.sendEvent(builder.build());

                button.animateOutAndHide();
                followAxis2(currentAxis);
            }
        });
        button.animateIn();
    }

    public void showFollowedState() {
        FollowTopicButton button = (FollowTopicButton) findViewById(R.id.follow_topic);
        button.slideDown();
    }

    final void followAxis2(Axis axis) {
        // The rank equals the current axis count, so the new axis goes last. It is inserted
        // locally before the server call. Success shows a toast; failures go to
        // DefaultErrorListener.
        axis.rank = PrivelorDb.getInstance(this).getAxes().size();
        PrivelorDb.getInstance(this).insertAxis(axis);
        BaseRequestFactory.VolleyRequest<Success> request = new AxisReqFactory(this)
                .followAxis(axis.type, axis.id, new Response.Listener<Success>() {
                    @Override
                    public void onResponse(Success success) {
                        showFollowedToast();
                    }
                }, new DefaultErrorListener());
        VolleyManager.getInstance(this).addToRequestQueue(request, this);
    }

    /**
     * With 3 or fewer axes it fetches them from the server instead; the fetch callback calls this
     * method again. Otherwise it opens the overlay only when the axis button's status is 32768.
     * The analytics event is sent whenever there are more than 3 axes, even if the overlay does
     * not open.
     */
    public void showCircularAxisView() {

        //Axis Button Explore Click
        List<Axis> axes = PrivelorDb.getInstance(getApplicationContext()).getDisplayAxes(this);
        if (axes.size() <= 3) {
            if (!axisFetchPending) {
                axisFetchPending = true;
                fetchAxes();
                axisButton.startLoading();
            }
        } else {
            if (axisButton.getViewStatus() == 32768) {
                circularController = new CircularViewController(this);
                circularController.setCategory(axes);
                circularController.setCircularListener(this);
                circularController.addCenterButton();
                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                addContentView(circularController, rp);
                circularController.expand();

                setActionBarVisible(false);
                // 151 marks the overlay as open. clearCircularView sets it back to 153, which lets
                // upward scrolling show the action bar again.
                relatedLayoutState = 151;

                AnalyticsManager.sendScreen("Home Screen");

                showcaseManager.showExploreHint(new ViewTarget(R.id.button_circular_center, this));
            }
            PropertiesBuilder builder = new PropertiesBuilder()
                    .put("category", "Home Screen")
                    .put("action", "Tapped Axis Button")
                    .put("label", "Axis Button");
            AnalyticsManager.sendEvent(builder.build());
        }

    }

    /**
     * Can be called when no overlay exists. It always puts relatedLayoutState back to 153 and
     * refreshes the action bar.
     */
    public void clearCircularView() {

        if (streamAdapter != null) streamAdapter.notifyDataSetChanged();

        if (circularController != null) {
            ViewGroup parent = (ViewGroup) circularController.getParent();
            if (parent != null) parent.removeView(circularController);
            circularController = null;
        }

        relatedLayoutState = 153;
        updateActionBar();
    }

    final void openAxis(Axis axis) {
        // The "view_all" pseudo-axis opens the My Privelor screen and does not load a stream.
        if (axis.type.equals("view_all")) {
            onCircularRefresh();

        } else {
            clearCircularView();

            showLoadingView();

            this.currentAxis = axis;
            updateActionBar();
            loadStream(currentAxis.id, currentAxis.type, currentAxis.title);
        }
    }

    @Override
    public void onAxisSelected(Axis axis) {
        // Choosing the axis already shown (same type, id and title) only closes the overlay
        // instead of reloading it.
        if (currentAxis != null && currentAxis.type.equals(axis.type)
                && currentAxis.id == axis.id && currentAxis.title.equals(axis.title)) {
            clearCircularView();
        } else {
            openAxis(axis);
        }
    }

    @Override
    public void onCircularClosed() {
        refreshCurrentAxis();
    }

    /**
     * Keeps the current list if it is showing. Otherwise it reloads the last saved axis from
     * scratch behind a loading view.
     */
    public void refreshCurrentAxis() {

        if (streamAdapter != null) streamAdapter.notifyDataSetChanged();

        if (currentAxis != null && isShowingFallback()) {
            clearCircularView();
        } else {
            currentAxis = loadLastAxis();
            updateActionBar();

            clearCircularView();

            showLoadingView();

            loadStream(currentAxis.id, currentAxis.type, currentAxis.title);
        }
    }

    @Override
    public void onCircularOpened() {
        PropertiesBuilder builder = new PropertiesBuilder()
                .put("category", "Home Screen")
                .put("action", "Tapped Explore")
                .put("label", "Explore");
        AnalyticsManager.sendEvent(builder.build());

        // Explore, My Privelor and Settings all use request code 101, so onActivityResult treats
        // their returns the same way.
        startActivityForResult(new Intent(ArticleListActivity.this, ExploreHomeActivity.class), 101);
    }

    @Override
    public void onCircularRefresh() {
        PropertiesBuilder builder = new PropertiesBuilder()
                .put("category", "Home Screen")
                .put("action", "Tapped My Privelor")
                .put("label", "My Privelor");
        AnalyticsManager.sendEvent(builder.build());

        startActivityForResult(new Intent(ArticleListActivity.this, MyPrivelorHomeActivity.class), 101);
        overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_left);
    }

    @Override
    public void onCircularDismissed() {
        PropertiesBuilder builder = new PropertiesBuilder()
                .put("category", "Home Screen")
                .put("action", "Tapped Setting")
                .put("label", "Setting");
        AnalyticsManager.sendEvent(builder.build());

        startActivityForResult(new Intent(ArticleListActivity.this, SettingsActivity.class), 101);
        overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_right);
    }

    @Override
    public void onRefresh() {
        // Setting paginationState to 1 stops the scroll listener from loading pages while the
        // first page reloads. loadStream recreates the data manager, and the reply replaces the
        // list.
        paginationState = 1;
        setActionBarVisible(true);
        swipeRefreshLayout.setRefreshing(true);
        loadStream(currentAxis.id, currentAxis.type, currentAxis.title);
    }

    /**
     * The banner's refresh action reloads the first page through onRefresh; its dismiss action
     * only hides it.
     */
    public void showNewArticles() {
        setActionBarVisible(true);

        if (newArticleView != null) {
            newArticleView.setOnDismissListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newArticleView.hide();
                }
            });
            newArticleView.setOnRefreshClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PropertiesBuilder builder = new PropertiesBuilder()
                            .put("category", "Article List")
                            .put("action", "Tapped New Stories")
                            .put("label", currentAxis.title);
                    AnalyticsManager.sendEvent(builder.build());

                    newArticleView.hide();
                    onRefresh();
                }
            });
            newArticleView.show();
        }
    }

    /**
     * Top stories has no related panel. A panel is created only when none exists, and it stays
     * until onRelatedAxisSelected removes it; hiding it keeps the object.
     */
    final void showRelatedTopics() {
        if (currentAxis.type.equals("top_stories"))
            return;

        if (relatedTopicsLayout == null) {
            relatedTopicsLayout = new RelatedTopicsLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            relatedTopicsLayout.setRelatedTopicsListener(this);
            relatedTopicsLayout.setCategory(currentAxis);
            addContentView(relatedTopicsLayout, params);

            PropertiesBuilder builder = new PropertiesBuilder()
                    .put("category", "Article List/" + currentAxis.title)
                    .put("action", "Viewed Related Screen")
                    .put("label", currentAxis.title);
            AnalyticsManager.sendEvent(builder.build());

            relatedTopicsLayout.showWithAnimation();
        }
    }

    /**
     * Opening turns the arrow from 0 to 180 degrees and closing turns it from 180 to 360. Since
     * 360 looks the same as 0, repeated toggles always start from the angle the last one ended at.
     */
    private void animateArrow(boolean close) {
        float startRot = 180.0F;
        float endRot = 360.0F;

        if (!close) {
            startRot = 0.0F;
            endRot = 180.0F;
        }

        Animator animator = ObjectAnimator.ofFloat(actionBarHolder.relatedCategoryIcon, "rotation", startRot, endRot);
        animator.setDuration(getResources().getInteger(R.integer.related_animation_duration));
        animator.start();
    }

    final void hideRelatedTopics() {
        // Hides the panel only when its status is 33026; in any other status nothing happens.
        if (relatedTopicsLayout != null && relatedTopicsLayout.getRelatedLayoutStatus() == 33026) {
            relatedTopicsLayout.hideWithAnimation();
        }
    }

    @Override
    public void onRelatedAxisSelected(Axis axis) {
        // Works only when the panel's status is 33024. The panel is then removed and state returns
        // to 153. A null axis only closes it. Volley delivers the response later on the main
        // thread, so clearing the adapter and showing the loading view after queuing still comes
        // before the list returns.
        if (relatedTopicsLayout != null && relatedTopicsLayout.getRelatedLayoutStatus() == 33024) {
            ViewGroup parent = (ViewGroup) relatedTopicsLayout.getParent();
            if (parent != null) parent.removeView(relatedTopicsLayout);
            relatedTopicsLayout = null;

            relatedLayoutState = 153;

            if (axis != null) {
                loadStream(axis.id, axis.type, axis.title);
                currentAxis = axis;
                updateActionBar();
                invalidateOptionsMenu();
                animateArrow(true);

                if (listView != null) listView.setAdapter(null);
                clearCircularView();

                showLoadingView();
            }
        }
    }

    @Override
    public void onRelatedDismissed() {
        // 152 is recorded only when the panel reports status 33026 at the moment it is dismissed.
        if (relatedTopicsLayout != null && relatedTopicsLayout.getRelatedLayoutStatus() == 33026) {
            relatedLayoutState = 152;
        }
    }

    @Override
    public void onBackPressed() {
        // Preview screens go back with RESULT_OK. Otherwise an existing related panel takes the
        // back press, even when hideRelatedTopics does nothing because of its status.
        if (isPreviewTopic) {
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
        } else {
            if (relatedTopicsLayout != null) {
                animateArrow(true);
                hideRelatedTopics();
            } else
                super.onBackPressed();
        }
    }

    public void fetchAxes() {
        BaseRequestFactory.VolleyRequest<com.talrabex.privelor.network.model.response.Axis> request = new AxisReqFactory(this)
                .getAxis(new Response.Listener<com.talrabex.privelor.network.model.response.Axis>() {
                    @Override
                    public void onResponse(com.talrabex.privelor.network.model.response.Axis axisResponse) {
                        onAxisResponse(axisResponse);
                    }

                    public void onAxisResponse(com.talrabex.privelor.network.model.response.Axis axisResponse) {

                        // On success the axes are stored and the pending flag is cleared before
                        // showCircularAxisView runs again with the new list.
                        saveAxes(axisResponse);
                        saveAxisFetchTime();
                        axisButton.stopLoading();
                        showCircularAxisView();
                    }
                }, new DefaultErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        axisFetchPending = false;
                        axisButton.stopLoading();
                    }
                });
        VolleyManager.getInstance(this).addToRequestQueue(request, this);
    }

    private void saveAxes(com.talrabex.privelor.network.model.response.Axis axisResponse) {
        // Replaces the whole local axis list. Every server axis is stored with the same true flag
        // that openAxis uses for topics.
        PrivelorDb.getInstance(getApplicationContext()).clearAxes();
        for (com.talrabex.privelor.network.model.response.Axis.Data datum : axisResponse.data) {
            PrivelorDb.getInstance(this).insertAxis(new Axis(datum.type, datum.id, datum.name, true));
        }
    }

    final void saveAxisFetchTime() {
        // Stores the fetch time in milliseconds under its own preference key and clears the
        // pending flag for the next explore tap.
        PrefUtil.getPrefs(this).edit().putLong("myLastTimeGetAxis", System.currentTimeMillis()).apply();
        axisFetchPending = false;
    }

    final void showFollowedToast() {
        Toast.makeText(this, "Topic Followed", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On return from Explore, My Privelor or Settings, a pending axis sync starts and any open
        // overlay rebuilds its circles.
        if (requestCode == 101) {

            if (PrefUtil.isPendingSyncAxis(this)) startSyncService();

            //reload circle view
            if (circularController != null) {
                circularController.resetCircularViews();
            }

        }

        // On return from article detail, the list is refreshed without the new-articles banner and
        // then scrolled to the saved position.
        if (requestCode == 102 && listView != null) {
            if (streamAdapter != null) refreshAdapter(false);

            if (listView.getAdapter() != null && streamDataManager.getPosition() != 0) {
                if (relatedLayoutState == 153)
                    setActionBarVisible(true);

                // The saved position counts articles only, so ads before it are added. Position 7
                // with 2 ads before it selects row 9. The position is then reset to 0 so the next
                // return does not apply it again.
                int position = streamDataManager.getPosition();
                if (listView.getAdapter() instanceof StreamAdapter) {
                    StreamAdapter adapter = (StreamAdapter) listView.getAdapter();
                    position = streamDataManager.getPosition() + adapter.countAdsBefore(streamDataManager.getPosition());
                }
                listView.setSelection(position);
                streamDataManager.setPosition(0);
            }

            // Favorites can become empty after unfavoriting in the detail screen, so the empty
            // state replaces the list.
            if (streamDataManager.getType().equals("favorites")) {
                LogUtils.logVerboseWithTag(streamDataManager.getType(), "CHECK");
                if (streamDataManager.getArticles().size() <= 0) {
                    showEmptyState();
                }
            }
        }
    }

    @Override
    public void onAxisViewAllShowed(View view) {
        showcaseManager.showViewAllHint(new ViewTarget(view));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again on each resume is harmless because SharedPreferences keeps each
        // listener once; onDestroy removes it.
        PrefUtil.getPrefs(this).registerOnSharedPreferenceChangeListener(this);
        if (listView == null) {

        }
    }

    @Override
    protected void onDestroy() {
        PrefUtil.getPrefs(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
        // Only the showImages key redraws the rows; other preference changes are ignored.
        if ("showImages".equals(key) && streamAdapter != null) {
            streamAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the custom action bar's views, injected by ButterKnife from the inflated container in
     * setupActionBar.
     */
    static class ViewHolderActionBar {
        @InjectView(R.id.category_container)
        View categoryContainer;

        @InjectView(R.id.category_title)
        TextView categoryTitle;

        @InjectView(R.id.category_related_icon)
        View relatedCategoryIcon;

        View rootView;

        ViewHolderActionBar(View rv) {
            this.rootView = rv;
            ButterKnife.inject(this, this.rootView);
        }
    }
}
