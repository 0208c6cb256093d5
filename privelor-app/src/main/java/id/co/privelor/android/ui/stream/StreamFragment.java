/*
 * Shows one axis of an article stream in a RecyclerView inside a pull-to-refresh frame, and is the
 * view that StreamPresenter drives: first pages arrive through updateView, later pages through
 * addMoreData, ads and in-app links through showAds and showInAppLinks, and failures through
 * handleError. The fields nextCursor and loadMode are shared by the load-more listener, the
 * refresh handler and the retry button, and decide whether the next request pages on or restarts.
 * Gaining and losing page focus subscribes and unsubscribes the presenter. Taps on articles,
 * favorites, ads and in-app links are logged and then navigate or call the presenter, and inline
 * video taps start a YouTube player with a web-player fallback.
 */
package id.co.privelor.android.ui.stream;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.AdsEntity;
import id.co.privelor.android.data.kurioapi.model.response.AdsResponse;
import id.co.privelor.android.data.kurioapi.model.response.AppLinkItem;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.InAppResponse;
import id.co.privelor.android.data.kurioapi.model.response.ItemAppLinkTrending;
import id.co.privelor.android.data.kurioapi.model.response.ItemAppLinkVideo;
import id.co.privelor.android.data.kurioapi.model.response.Pagination;
import id.co.privelor.android.data.kurioapi.model.response.StreamItem;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;
import id.co.privelor.android.data.logging.BasePropertyLog;
import id.co.privelor.android.data.logging.InAppPlayVideoPropertyLog;
import id.co.privelor.android.data.logging.InAppTextPropertyLog;
import id.co.privelor.android.data.logging.InAppTrendingPropertyLog;
import id.co.privelor.android.data.logging.InAppVideoDetailPropertyLog;
import id.co.privelor.android.data.logging.InAppVideoMorePropertyLog;
import id.co.privelor.android.data.repository.stream.StreamRepository;
import id.co.privelor.android.data.repository.stream.local.LocalStreamDataSource;
import id.co.privelor.android.data.repository.stream.remote.RemoteStreamDataSource;
import id.co.privelor.android.ui.LoadMoreOnScrollListener;
import id.co.privelor.android.ui.ScrollableView;
import id.co.privelor.android.ui.TrackScreenOnScrollListener;
import id.co.privelor.android.ui.coachmark.shape.Focus;
import id.co.privelor.android.ui.coachmark.shape.FocusGravity;
import id.co.privelor.android.ui.coachmark.view.CoachMarkView;
import id.co.privelor.android.ui.detail.DetailActivity;
import id.co.privelor.android.ui.login.LogInActivity;
import id.co.privelor.android.ui.login.LoginDialogFragment;
import id.co.privelor.android.ui.videodetail.YoutubePlaybackLogger;
import id.co.privelor.android.ui.videodetail.YoutubePlayerStateChangedListener;
import id.co.privelor.android.ui.videopreview.VideoPlayerActivity;
import id.co.privelor.android.ui.videostream.VideoPlayerManager;
import id.co.privelor.android.ui.widget.BottomTabLayout;
import id.co.privelor.android.ui.widget.ErrorFullView;
import id.co.privelor.android.ui.widget.ErrorSmallView;
import id.co.privelor.android.ui.widget.NewspaperLoadingHeaderView;
import id.co.privelor.android.ui.widget.ViewPagerPageFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.AppComponent;
import unnamed.AppLinkEvents;
import unnamed.AppLinkHelper;
import unnamed.AppSettings;
import unnamed.AnalyticsEventBuilder;
import unnamed.ArticleImpressionTracker;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import unnamed.CrashReporter;
import org.greenrobot.eventbus.EventBus;
import com.adjust.sdk.Adjust;
import unnamed.GoogleAnalyticsLogger;
import unnamed.InAppLinkImpressionTracker;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.LogSender;
import timber.log.Timber;
import in.srain.cube.views.ptr.PtrHandler;
import org.greenrobot.eventbus.Subscribe;
import com.adjust.sdk.AdjustEvent;
import com.google.android.youtube.player.YouTubePlayer;

public class StreamFragment extends ViewPagerPageFragment implements
        StreamAdapterListener,
        LoginDialogFragment.PopupClickListener,
        StreamView,
        ScrollableView,
        SharedPreferences.OnSharedPreferenceChangeListener,
        PullToRefreshController,
        VideoPlayerManager.PlayerInitializeCallback {
    /**
     * Argument and saved-state keys used in createArgs, onCreate and onSaveInstanceState; the
     * saved-state entry holds the axis as JSON and overrides the argument when present.
     */
    private final static String ARG_AXIS = "current_axis";
    private final static String STATE_AXIS = "axis";
    private final static String ARG_ISFOCUSED_ON_INIT = "focused_on_init";

    /**
     * onFling treats vertical velocities strictly between these bounds as slow and keeps
     * impressions on only then; for example velocityY 3000 keeps them on, while 4800 or -5000
     * turns them off until scrolling goes idle.
     */
    public final static int MIN_FLING = -4800;
    public final static int MAX_FLING = 4800;
    /**
     * Count of idle scroll stops on the Top Stories axis after which the video coachmark appears
     * once.
     */
    public static final int VC_SCROLL_THRESHOLD = 4;

    /**
     * Filled by AppComponent injection in onCreate, so none of these may be used earlier.
     */
    @Inject AccountHelper accountHelper;
    @Inject StreamPresenter streamPresenter;
    @Inject RemoteStreamDataSource remoteStreamDataSource;
    @Inject LocalStreamDataSource localStreamDataSource;
    @Inject StreamRepository streamRepository;
    @Inject AppSettings appStateStore;
    @Inject GoogleAnalyticsLogger analyticsTracker;
    @Inject LogSender logSender;
    @Inject AnalyticsTracker appEventLogger;
    @Inject YoutubePlaybackLogger youtubePlaybackLogger;
    /**
     * Bound in onViewCreated and cleared in onDestroyView; presenter callbacks that can arrive
     * without a view check ptrFrameLayout for null first.
     */
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Bind(R.id.ptr_frame_layout) PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.error_full_view) ErrorFullView errorFullView;
    @Bind(R.id.error_small_view) ErrorSmallView errorSmallView;

    private StreamAdapter streamAdapter;

    /**
     * Paging cursor from the last response; null means no page has loaded since the last refresh,
     * which makes handleError choose the full-screen error over the small one.
     */
    private String nextCursor;
    /**
     * Replaced by the presenter's currentAxis on every updateView and carried across state
     * restores as JSON.
     */
    private AxisEntity axis;
    /**
     * Registered for "article_favorited" broadcasts in onPause and unregistered in onResume and
     * onDestroyView, so it only listens while the fragment is paused.
     */
    private BroadcastReceiver favoriteReceiver;
    private VideoPlayerManager videoPlayerManager;
    /**
     * This holds -1 while no video is playing, including before the first tap.
     */
    private int playingVideoPosition = -1;
    /**
     * Built from the tapped in-app video and used by both the YouTube and the web-player paths;
     * playingVideoRef is taken from it when the YouTube player is started and read when that
     * player reports ready.
     */
    private VideoResponse playingVideo;
    private WeakReference<VideoResponse> playingVideoRef;
    /**
     * Created in initAds before the adapter, which receives it.
     */
    private NativeAdsManager adsManager;
    /**
     * Watches the window's decor view; the adapter is its listener, and onDestroyView releases
     * both.
     */
    private VisibilityTracker visibilityTracker;

    // tells the retry action whether to load more data or refresh the whole stream
    private int loadMode = MODE_HIDDEN_PROGRESS_BAR;

    /**
     * Kept as a field so its record of positions already tracked survives view recreation of this
     * retained fragment.
     */
    private StreamTrackScreenOnScrollListener trackScreenListener = new StreamTrackScreenOnScrollListener();

    /**
     * Fires when the list nears its end, and repeats the request with the same cursor until a page
     * moves it on.
     */
    private LoadMoreOnScrollListener loadMoreListener = new LoadMoreOnScrollListener() {
        @Override
        public void loadMore() {
            // A showing small error means the last page request failed; loading stops there until
            // retry, and also stops once the adapter reports the end of the stream.
            if (!errorSmallView.isShown() && !streamAdapter.isEndOfStream()) {
                streamPresenter.getMoreData(axis, nextCursor);
                // Marks the pending request as a page load, so a retry after failure asks for the
                // same page instead of refreshing.
                loadMode = MODE_SHOW_PROGRESS_BAR;
            }
        }
    };

    /**
     * Shared by every error view this fragment shows; what it retries depends on loadMode at the
     * time of the tap.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //send stop retry signal to other fragment first. So only the top fragment
            //that will handle retry action for errorView.
            EventBus.getDefault().post(RetryEvent.create());

            // Hides both error views before the new request goes out.
            onLoading(true);
            // MODE_SHOW_PROGRESS_BAR repeats the failed page request with the current cursor;
            // MODE_HIDDEN_PROGRESS_BAR shows the refresh header and resubscribes the presenter for
            // a full reload, and any other value does nothing.
            switch (loadMode) {
                case MODE_SHOW_PROGRESS_BAR:
                    streamPresenter.getMoreData(axis, nextCursor);
                    break;
                case MODE_HIDDEN_PROGRESS_BAR:
                    ptrFrameLayout.autoRefresh(true);
                    streamPresenter.subscribe();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Tags for loadMode; only equality is tested, so their values matter only in being distinct.
     */
    private static final int MODE_HIDDEN_PROGRESS_BAR = 11;
    private static final int MODE_SHOW_PROGRESS_BAR = 10;
    /**
     * 0 allows pull to refresh and -1 blocks it, set by enablePulltoRefresh and
     * disablePulltoRefresh.
     */
    private int pullToRefreshMode = 0;
    /**
     * Counts idle scroll stops toward VC_SCROLL_THRESHOLD.
     */
    private int coachmarkViewCount = 0;

    /**
     * Builds the bundle onCreate reads; the axis must be present because onCreate calls methods on
     * it, and requestDetailFrom is passed on unchanged to DetailActivity when an article opens.
     */
    public static Bundle createArgs(AxisEntity axisEntity, boolean isFocused, int requestDetailFrom) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_AXIS, axisEntity);
        args.putBoolean(ARG_ISFOCUSED_ON_INIT, isFocused);
        args.putInt("request_detail_from", requestDetailFrom);
        return args;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Injection has to come first, since every later step here uses injected fields.
        AppComponent.obtain(getActivity()).inject(this);
        // A retained instance keeps the adapter, trackers and axis across configuration changes
        // while only the views are rebuilt in onCreateView and onViewCreated.
        setRetainInstance(true);
        axis = getArguments().getParcelable(ARG_AXIS);
        // The saved axis wins over the argument, since updateView may have replaced the axis after
        // creation.
        if (savedState != null) {
            axis = PrivelorApiConfig.GSON.fromJson(savedState.getString(STATE_AXIS), AxisEntity.class);
        }
        // Sets the focus flag inherited from ViewPagerPageFragment from the creation argument.
        isFocused = getArguments().getBoolean(ARG_ISFOCUSED_ON_INIT);

        // Attaches this view to the presenter before any subscribe call from onFocused or a
        // refresh.
        streamPresenter.init(this);

        favoriteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the default for a missing extra, so such broadcasts are logged as errors
                // and change nothing.
                long id = intent.getLongExtra("id", -1);
                boolean favorite = intent.getBooleanExtra("favorited", false);
                if (id == -1) {
                    Timber.e(new IllegalStateException(), "Invalid article id: %d.", id);
                } else {
                    updateAdapterFavoriteCache(id, favorite);
                }
            }
        };

        // Uses the child fragment manager for the player, and this fragment as the
        // PlayerInitializeCallback that receives onInitializeSuccess or onInitializeFailure.
        videoPlayerManager = new VideoPlayerManager(this, getChildFragmentManager());
        // Must run before the adapter is built, because the adapter takes adsManager.
        initAds();

        ArticleImpressionTracker impressionTracker =
                new ArticleImpressionTracker(logSender, axis.getStreamName(), axis.getAxisName());
        InAppLinkImpressionTracker inAppLinkImpressionTracker =
                new InAppLinkImpressionTracker(logSender, axis.getStreamName(), axis.getAxisName());
        // The tracker is built on the activity window's decor view.
        visibilityTracker = new VisibilityTracker(getActivity().getWindow().getDecorView());
        // The guest flag is read once here, so a later login does not reach this adapter.
        streamAdapter = new StreamAdapter(
                this,
                visibilityTracker,
                impressionTracker,
                inAppLinkImpressionTracker,
                adsManager,
                appStateStore,
                accountHelper.isGuest());
        // Visibility changes are reported to the adapter, which owns the impression logic.
        visibilityTracker.setVisibilityTrackerListener(streamAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written with the same GSON instance that onCreate uses to read it back.
        outState.putString(STATE_AXIS, PrivelorApiConfig.GSON.toJson(axis));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onFocused() {
        super.onFocused();
        // The presenter null check covers focus changes that arrive before injection.
        if (streamPresenter != null) {
            streamPresenter.subscribe();
        }
    }

    @Override
    public void onUnFocused() {
        // Unsubscribes before the superclass handles the focus loss, so no presenter results
        // arrive for an unfocused page.
        if (streamPresenter != null) {
            streamPresenter.unSubscribe();
        }
        super.onUnFocused();
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus delivers RetryEvent only while resumed, and the settings listener watches the
        // "show_image" key; both are undone in onPause.
        EventBus.getDefault().register(this);
        appStateStore.registerListener(this);
        // Stops favorite broadcasts while resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(favoriteReceiver);
    }

    @Override
    public void onPause() {
        // The receiver listens only between onPause and the next onResume.
        IntentFilter filter = new IntentFilter("article_favorited");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(favoriteReceiver, filter);

        EventBus.getDefault().unregister(this);
        appStateStore.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered again here in case the view is destroyed while paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(favoriteReceiver);
        if (visibilityTracker != null) {
            visibilityTracker.releaseView();
            visibilityTracker.removeVisibilityTrackerListener();
        }
        // Removes the field listeners too; onViewCreated adds them again to the new RecyclerView.
        recyclerView.clearOnScrollListeners();
        // Unbinding nulls the view fields, which the null checks in presenter callbacks depend on.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_stream, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede every use of the bound fields below.
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // On each idle stop the coachmark counter advances, impressions are switched back on after
        // a fast fling, and items left on screen are tracked; every scroll step posts its dy for
        // other subscribers.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    showVideoCoachmarkIfNeeded();
                    streamAdapter.enableImpression(true);
                    streamAdapter.forceTrackImpressionAfterFlingStop();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                EventBus.getDefault().post(ScrollingEvent.create(dy));
            }
        });
        // Returning false leaves the fling to the RecyclerView; this only switches impressions off
        // for fast flings.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                boolean flingIsOnSlowMode = velocityY > MIN_FLING && velocityY < MAX_FLING;
                streamAdapter.enableImpression(flingIsOnSlowMode);
                return false;
            }
        });
        // Sets up the refresh header before the listeners and the adapter are attached.
        initPullToRefresh();
        recyclerView.addOnScrollListener(loadMoreListener);
        recyclerView.addOnScrollListener(trackScreenListener);
        recyclerView.setAdapter(streamAdapter);
    }

    private void showVideoCoachmarkIfNeeded() {
        // Only the axis named Top Stories (any letter case) counts, and only until the coachmark
        // has been shown once; for example the first three idle stops only count, and the fourth
        // shows it and stores the flag so later stops skip the check.
        if (axis.getAxisName().equalsIgnoreCase("Top Stories")
                && !appStateStore.getDisplayedVideoCoachmark()) {
            coachmarkViewCount++;
            if (coachmarkViewCount == VC_SCROLL_THRESHOLD) {
                showVideoCoachmark();
                appStateStore.setDisplayedVideoCoachmark(true);
            }
        }
    }

    private void showVideoCoachmark() {
        // Assumes the host activity has a BottomTabLayout with id htab_layout and at least two
        // tabs; it points at the custom view of the tab at index 1.
        BottomTabLayout tabLayout = (BottomTabLayout) getActivity().findViewById(R.id.htab_layout);
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        View view = tab.getCustomView();
        // A tab without a custom view gets no coachmark, though the shown flag is still set by the
        // caller.
        if (view != null) {
            new CoachMarkView.Builder(getActivity())
                    .enableDotAnimation(false)
                    .setFocusGravity(FocusGravity.CENTER)
                    .setFocusType(Focus.MINIMUM)
                    .setDelayMillis(100)
                    .hideSwipeInfo(true)
                    .enableIcon(false)
                    .enableFadeAnimation(true)
                    .performClick(true)
                    .dismissOnTouch(true)
                    .setInfoTextVideo(getString(R.string.coachmark_video))
                    .setTargetVideo(view).show();
        }
    }

    private void initAds() {
        CookieManager cookieManager = CookieManager.getInstance();
        // On API levels below 21 the CookieSyncManager is created and synced, which older WebView
        // cookie handling needs.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(getActivity()).sync();
        }
        cookieManager.setAcceptCookie(true);
        // Requests up to 10 native ads for the adapter to place.
        adsManager = new NativeAdsManager(getActivity(),
                "YOUR_FACEBOOK_PLACEMENT_ID", 10);
        adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
            }

            @Override
            public void onAdError(AdError error) {
                // Ad failures are only reported as non-fatal; the stream keeps working without
                // ads.
                CrashReporter.logNonFatalCrash(error.getErrorMessage());

            }
        });
        adsManager.loadAds();
    }

    private void initPullToRefresh() {
        NewspaperLoadingHeaderView header = new NewspaperLoadingHeaderView(getActivity());
        // The header is both the visible header and a UI handler, so it follows pull progress and
        // refresh state.
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when pull to refresh is enabled (mode 0) and the
                // content is scrolled to its top.
                return StreamFragment.this.pullToRefreshMode == 0 &&
                        PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing the cursor first makes a failed refresh show the full-screen error and
                // the next page start from the new first page.
                nextCursor = null;
                refreshStream();
                // A retry after a failed refresh reloads the whole stream.
                loadMode = MODE_HIDDEN_PROGRESS_BAR;
            }
        });
    }

    private void refreshStream() {
        Timber.d("Refresh stream");
        // Resubscribing makes the presenter reload the stream from the start.
        streamPresenter.subscribe();
    }

    @Override
    public void onLoading(boolean loading) {
        // Only the start of loading hides error views; false changes nothing.
        if (loading) {
            // Null checks because this can be called after the views were unbound.
            if (errorSmallView != null) errorSmallView.hide();
            if(errorFullView !=null) errorFullView.hide();
        }
    }

    @Override
    public void updateView(List<StreamItem> data, Pagination pagination, AxisEntity currentAxis) {
        // When the view is unbound the whole result is dropped, including the cursor.
        if (ptrFrameLayout != null) {
            // Ends the header animation from a pull or from the retry's autoRefresh.
            if (ptrFrameLayout.isRefreshing()) {
                ptrFrameLayout.refreshComplete();
            }
            // Adopts the axis the presenter loaded, so later analytics and requests use it.
            axis = currentAxis;
            analyticsTracker.sendScreenGoogleAnalytic(String.format("Article List/%s", axis.getAxisName()));

            // A null pagination keeps the previous cursor.
            if (pagination != null) {
                nextCursor = pagination.cursor;
            }
            // Replaces the list instead of appending, since this is a first page.
            streamAdapter.swapData(data);
            // Ads and in-app links are requested only when the adapter holds none yet; for example
            // with 20 items, ads are asked for positions 0 to 20 and links for 0 to 19.
            if(streamAdapter.additionalContentIsEmpty()){
                streamPresenter.getAds(axis,0,data.size());
                streamPresenter.getInAppLinks(axis, 0, data.size()-1);
            }
        }
    }

    private void openArticleDetail(long articleId, int streamPosition) {
        Adjust.trackEvent(new AdjustEvent("YOUR_EVENT_TOKEN"));
        Timber.i("Read article id : %d", articleId);
        // Marks the first detail click only while the detail coachmark has not yet been displayed.
        if (!appStateStore.getDisplayedCoachmark()) {
            appStateStore.setFirstClickDetail(true);
        }

        // Passes on the value given to createArgs.
        int requestDetailFrom = getArguments().getInt("request_detail_from");
        Intent detailIntent = DetailActivity.createIntent(
                getActivity(),
                articleId,
                axis.getStreamName(),
                axis.getAxisName(),
                "Organic",
                streamPosition,
                requestDetailFrom);

        // Starts DetailActivity with request code 330 and source label "Organic".
        startActivityForResult(detailIntent, 330);
        // Tells the presenter the article was read.
        streamPresenter.readArticle(articleId);
    }

    @Override
    public void handleError(RetrofitException error) {
        // Without a view the error is ignored.
        if (ptrFrameLayout != null) {
            if (ptrFrameLayout.isRefreshing()) {
                ptrFrameLayout.refreshComplete();
            }

            // With no cursor nothing from this refresh has loaded, so the error fills the screen;
            // otherwise a small error appears and the loaded items stay.
            if (nextCursor == null) {
                // NETWORK gets the no-network look; HTTP and any other kind share the no-article
                // look, and every variant retries through retryClickListener.
                if (error.getKind().equals(RetrofitException.Kind.NETWORK)) {
                    ErrorFullView.ErrorArticleNoNetworkAttr errorAttr = new ErrorFullView.ErrorArticleNoNetworkAttr() {
                        @Override
                        public View.OnClickListener getButtonOnClickListener() {
                            return retryClickListener;
                        }
                    };
                    errorFullView.show(errorAttr);
                } else if (error.getKind().equals(RetrofitException.Kind.HTTP)) {
                    ErrorFullView.ErrorNoArticleAttr errorAttr = new ErrorFullView.ErrorNoArticleAttr() {
                        @Override
                        public View.OnClickListener getButtonOnClickListener() {
                            return retryClickListener;
                        }
                    };
                    errorFullView.show(errorAttr);
                } else {
                    ErrorFullView.ErrorNoArticleAttr errorAttr = new ErrorFullView.ErrorNoArticleAttr() {
                        @Override
                        public View.OnClickListener getButtonOnClickListener() {
                            return retryClickListener;
                        }
                    };
                    errorFullView.show(errorAttr);
                }
            } else {
                // Same split of kinds as above, for the small error view.
                if (error.getKind().equals(RetrofitException.Kind.NETWORK)) {
                    ErrorSmallView.ErrorNoNetworkAttr smallErrorAttr = new ErrorSmallView.ErrorNoNetworkAttr() {
                        @Override
                        public View.OnClickListener getOnClickListener() {
                            return retryClickListener;
                        }
                    };
                    errorSmallView.show(smallErrorAttr);
                } else if (error.getKind().equals(RetrofitException.Kind.HTTP)) {
                    ErrorSmallView.ErrorNoArticleAttr smallErrorAttr = new ErrorSmallView.ErrorNoArticleAttr() {
                        @Override
                        public View.OnClickListener getOnClickListener() {
                            return retryClickListener;
                        }
                    };
                    errorSmallView.show(smallErrorAttr);
                } else {
                    ErrorSmallView.ErrorNoArticleAttr smallErrorAttr = new ErrorSmallView.ErrorNoArticleAttr() {
                        @Override
                        public View.OnClickListener getOnClickListener() {
                            return retryClickListener;
                        }
                    };
                    errorSmallView.show(smallErrorAttr);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void errorEventReceiver(RetryEvent event) {
        // Every resumed stream fragment hides its errors when any retry is tapped; the fragment
        // whose button was tapped then goes on with its own retry.
        errorSmallView.hide();
        errorFullView.hide();
    }

    @Override
    public void addMoreData(List<StreamItem> data, Pagination pagination) {
        // A null pagination keeps the previous cursor.
        if (pagination != null) {
            nextCursor = pagination.cursor;
        }
       // when swipe to bottom to load more article
       if (data != null) {
            // The range is taken before the items are added, so it covers where they will land;
            // for example 20 articles plus 10 new give positions 20 to 29.
            int startPos = streamAdapter.getItemsCountWithoutAdditionalContent();
            int endPos = streamAdapter.getItemsCountWithoutAdditionalContent() + data.size() - 1;
            streamPresenter.getInAppLinks(axis, startPos, endPos);
        }
        streamAdapter.addMoreData(data);
    }

    @Override
    public void setFavoriteOnStream(long id, boolean favorite) {
        updateAdapterFavoriteCache(id, favorite);
    }

    protected void updateAdapterFavoriteCache(long id, boolean favorite) {
        streamAdapter.updateFavoriteCache(id, favorite);
    }

    @Override
    public void showAds(AdsResponse adsEntity) {
        // A null response is ignored.
        if (adsEntity != null) {
            streamAdapter.addAdsData(adsEntity.data());
        }
    }

    @Override
    public void removeVisitedAds(AdsEntity adsEntity) {
        // The visited ad is stored in settings before it is removed from the list at its own
        // position.
        appStateStore.setVisitedAds(adsEntity);
        streamAdapter.removeVisitedAds(adsEntity.position());
    }

    @Override
    public void showInAppLinks(InAppResponse data) {
        // A null response is ignored.
        if(data !=null) {
            streamAdapter.addAppLinkData(data.data());
        }
    }

    /**
     * Nothing is needed on the result; the adapter's favorite cache already changed when the click
     * was handled.
     */
    @Override
    public void successFavorite() {

    }

    @Override
    public void failFavorite() {

    }

    @Override
    public void onItemClickListener(long id, String articleTitle, String articleAxis, int position) {
        // The same label, axis name, article axis and title joined by slashes, goes to both
        // analytics loggers.
        analyticsTracker.sendEventGoogleAnalytic(
                new AnalyticsEventBuilder()
                        .put("category", "Article List")
                        .put("action", "Tapped to Detail")
                        .put("label", String.format("%s/%s/%s", axis.name, articleAxis, articleTitle))
                        .build());

        appEventLogger.logAppEvent("Tapped to Detail", "Article List", String.format("%s/%s/%s", axis.name, articleAxis, articleTitle));

        // Log type 4 with the stream name and the article id.
        logSender.sendLog(4,
                LogSender.setMsgFormat("article_list", axis.getStreamName()),
                Long.toString(id));

        // Marks the row as read in the adapter before leaving, so the list shows it read on
        // return.
        streamAdapter.updateArticleReadCache(id, true);
        openArticleDetail(id, position);
    }

    @Override
    public void onUnfavoriteClick(long id, String articleTitle) {
        String label = "UnFavorite/" + articleTitle;
        analyticsTracker.sendEventGoogleAnalytic(
                new AnalyticsEventBuilder()
                        .put("category", "Article List")
                        .put("action", "Tapped UnFavorite Article from list")
                        .put("label", label)
                        .build());
        // For example id 42 gives "article_list/<axis name>:42".
        String format = String.format("%s/%s:%s", "article_list", axis.getAxisName(), id);

        // Log type 12 is for unfavorite; onFavoriteClick sends the same message as 11.
        logSender.sendLog(12,
                format,
                Long.toString(id));

        appEventLogger.logAppEvent("Tapped UnFavorite Article from list", "Article List", label);

        // The row changes before the presenter call, so it does not wait for the server.
        updateAdapterFavoriteCache(id, false);
        streamPresenter.unFavoriteArticle(id, articleTitle);
    }

    @Override
    public void onFavoriteClick(long id, String articleTitle) {
        String label = "Favorite/" + articleTitle;
        analyticsTracker.sendEventGoogleAnalytic(
                new AnalyticsEventBuilder()
                        .put("category", "Article List")
                        .put("action", "Tapped Favorite Article from list")
                        .put("label", label)
                        .build());
        String format = String.format("%s/%s:%s", "article_list", axis.getAxisName(), id);

        logSender.sendLog(11,
                format,
                Long.toString(id));

        appEventLogger.logAppEvent("Tapped Favorite Article from list", "Article List", label);

        // Same order as in onUnfavoriteClick, in the opposite direction.
        updateAdapterFavoriteCache(id, true);
        streamPresenter.favoritedArticle(id, articleTitle);
    }

    @Override
    public void onAdsClick(AdsEntity adsEntity, int streamPosition) {
        // Navigation is left to AppLinkEvents using the ad's name, target, type and list position.
        AppLinkEvents.onBannerClickNavigateTo(adsEntity.name(),
                adsEntity.target(),
                adsEntity.type(),
                streamPosition
        );
    }

    @Override
    public void onFavoriteNeedLogin() {
        // The dialog reports a login tap back here through onPopupLoginClick.
        LoginDialogFragment dialog = LoginDialogFragment.newInstance();
        dialog.setPopupClickListener(this);
        // commitAllowingStateLoss keeps the add from throwing if the state was already saved.
        getChildFragmentManager().beginTransaction()
                .add(dialog, "loginPopupDialog")
                .commitAllowingStateLoss();
    }

    @Override
    public void onInAppLinkTextClick(final AppLinkItem appLinkItem, int streamPosition) {
        BasePropertyLog basePropertyLog = InAppTextPropertyLog.create(
                AppLinkHelper.getIdFromAppLink(appLinkItem),
                "article",
                axis.getAxisName(),
                AppLinkHelper.getPositionFromAppLink(appLinkItem),
                AppLinkHelper.getServiceTo(appLinkItem),
                AppLinkHelper.getPlacementTo(appLinkItem),
                AppLinkHelper.getTextFromAppLink(appLinkItem)
        );
        // Log type 120 for in-app text links, then navigation to the link's target.
        logSender.sendLog(120, "article_list", basePropertyLog.getJsonObject());

        AppLinkEvents.onTextClickNavigateTo(
                AppLinkHelper.getTextFromAppLink(appLinkItem),
                AppLinkHelper.getTargetFromAppLink(appLinkItem),
                AppLinkHelper.getTypeFromAppLink(appLinkItem),
                streamPosition
        );
    }

    @Override
    public void onInAppLinkVideoClick(ItemAppLinkVideo itemAppLinkVideo, int streamPosition) {
        BasePropertyLog basePropertyLog = InAppVideoDetailPropertyLog.create(
                itemAppLinkVideo.id(),
                "article",
                axis.getAxisName(),
                AppLinkHelper.getPositionFromAppLink(itemAppLinkVideo),
                itemAppLinkVideo.videoId()
        );
        // Log type 123, then navigation by video id.
        logSender.sendLog(123, "article_list", basePropertyLog.getJsonObject());

        AppLinkEvents.onVideoTitleClickNavigateTo(itemAppLinkVideo.videoId(), streamPosition);
    }

    @Override
    public void onInAppLinkTrendingClick(final ItemAppLinkTrending appLinkTrending, int streamPosition) {
        BasePropertyLog basePropertyLog = InAppTrendingPropertyLog.create(
                appLinkTrending.id(),
                "article",
                axis.getAxisName(),
                AppLinkHelper.getPositionFromAppLink(appLinkTrending),
                AppLinkHelper.getTextFromAppLink(appLinkTrending),
                appLinkTrending.trendingId()
        );
        // Log type 121, then navigation to the trending item.
        logSender.sendLog(121, "article_list", basePropertyLog.getJsonObject());

        AppLinkEvents.onTrendingClickNavigateTo(
                appLinkTrending,
                streamPosition
        );
    }

    @Override
    public Context getContext() {
        // Returns the activity, so it is null while the fragment is detached;
        // playVideoWithWebPlayer checks for that.
        return getActivity();
    }

    @Override
    public void onInAppLinkVideoPlayerClick(ItemAppLinkVideo itemAppLinkVideo, ViewGroup container, int streamPosition) {
        // A repeated tap on the video already playing at that position does nothing.
        if (playingVideoPosition != streamPosition) {
            // Builds a VideoResponse from the in-app item so the player code gets its usual video
            // type.
            playingVideo = VideoResponse.builder()
                    .setId(itemAppLinkVideo.videoId())
                    .setProvider(itemAppLinkVideo.provider())
                    .setTitle(itemAppLinkVideo.text())
                    .setOriginalVideo(itemAppLinkVideo.originalVideo())
                    .setThumbnail(itemAppLinkVideo.thumbnail())
                    .setCategory(itemAppLinkVideo.category())
                    .setChannel(itemAppLinkVideo.channel())
                    .setPublishTime(itemAppLinkVideo.publishTime())
                    .setDuration(itemAppLinkVideo.duration())
                    .setStats(itemAppLinkVideo.stats())
                    .setShortUrl(itemAppLinkVideo.shortUrl())
                    .build();
            BasePropertyLog basePropertyLog = InAppPlayVideoPropertyLog.create(
                    itemAppLinkVideo.id(),
                    "article",
                    axis.getAxisName(),
                    AppLinkHelper.getPositionFromAppLink(itemAppLinkVideo),
                    itemAppLinkVideo.videoId()
            );
            // Log type 122 for starting an inline video.
            logSender.sendLog(122, "article_list", basePropertyLog.getJsonObject());

            // Stops any current player at the old position before switching; it does nothing while
            // no player fragment is set.
            onPlayedVideoDetachedFromWindow(playingVideoPosition);
            // Set before the presenter call, because the player callbacks read this position.
            playingVideoPosition = streamPosition;
            streamPresenter.playVideo(playingVideo, container);
        }
    }

    @Override
    public void onInAppLinkMoreVideoClick(AppLinkItem appLinkItem, int streamPosition) {
        BasePropertyLog basePropertyLog = InAppVideoMorePropertyLog.create(
                AppLinkHelper.getIdFromAppLink(appLinkItem),
                "article",
                axis.getAxisName(),
                AppLinkHelper.getPositionFromAppLink(appLinkItem),
                AppLinkHelper.getServiceTo(appLinkItem),
                AppLinkHelper.getPlacementTo(appLinkItem),
                AppLinkHelper.getIdFromAppLink(appLinkItem)
        );
        // Log type 124; the link id is also passed as the last property.
        logSender.sendLog(124, "article_list", basePropertyLog.getJsonObject());

        // Navigates the same way as a text link.
        AppLinkEvents.onTextClickNavigateTo(
                AppLinkHelper.getTextFromAppLink(appLinkItem),
                AppLinkHelper.getTargetFromAppLink(appLinkItem),
                AppLinkHelper.getTypeFromAppLink(appLinkItem),
                streamPosition);
    }

    @Override
    public void successUnFavorite() {

    }

    @Override
    public void failUnFavorite() {

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the "show_image" setting redraws every row.
        if ("show_image".equals(key)) {
            streamAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public String getPageStreamName() {
        return axis.getStreamName();
    }

    @Override
    public String getPageAxisName() {
        return axis.getAxisName();
    }

    /**
     * Sends one screen hit per distinct position the base listener reports; for example positions
     * 3, 3, 7 give two hits, and the list of positions is never cleared.
     */
    class StreamTrackScreenOnScrollListener extends TrackScreenOnScrollListener {
        private List<Integer> trackedPositions = new ArrayList<>();

        @Override
        public void trackScreen(int position) {

            if (!trackedPositions.contains(position)) {
                trackedPositions.add(position);
                sendScreenAnalytics();
            }
        }
    }

    private void sendScreenAnalytics() {
        analyticsTracker.sendScreenGoogleAnalytic(String.format("Article List/%s", axis.getAxisName()));
    }

    /**
     * Screen hits come from updateView and the scroll listener instead.
     */
    @Override
    public void trackScreenOnPageSelected(String streamName, String axisTabCurrentTitle) {
        // do nothing
    }

    @Override
    public void playVideoWithYoutubePlayer(ViewGroup videoContainer) {
        // Kept for onInitializeSuccess, which cues this video once the player is ready.
        playingVideoRef = new WeakReference<>(playingVideo);
        // Marks the row as playing before the player is created in its container.
        streamAdapter.updatePlayingVideoIndex(playingVideoPosition, true);
        videoPlayerManager.initYoutubeVideoPlayer(videoContainer);
    }

    @Override
    public void playVideoWithWebPlayer(String videoSrc) {
        // Without an activity nothing is started.
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
            intent.putExtra("video_src", videoSrc);
            startActivity(intent);
        }
    }

    @Override
    public boolean isStreamRefresing() {
        // False while there is no view.
        return ptrFrameLayout != null && ptrFrameLayout.isRefreshing();
    }

    @Override
    public AxisEntity getGetCurrentAxis() {
        return axis;
    }

    @Override
    public void onInitializeSuccess(YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its own state, so cueing and listener setup happen only for a
        // fresh one.
        if (!wasRestored) {
            // cueVideo loads the video without playing it, and is skipped when the reference has
            // been cleared; the logger still gets the possibly null video.
            VideoResponse videoResponse = playingVideoRef.get();
            if (videoResponse != null) {
                player.cueVideo(videoResponse.originalVideo().id);
            }

            youtubePlaybackLogger.setPlaybackLoggerData(player,
                    videoResponse,
                    axis.getStreamName(),
                    axis.getAxisName(),
                    "video_list",
                    false,
                    playingVideoPosition
            );
            player.setShowFullscreenButton(false);
            player.setPlaybackEventListener(youtubePlaybackLogger);
            player.setPlayerStateChangeListener(new YoutubePlayerStateChangedListener(player));
        }
    }

    @Override
    public void onInitializeFailure() {
        // If the YouTube player fails, the original video URL opens in the web player activity.
        if (playingVideo != null) {
            playVideoWithWebPlayer(playingVideo.originalVideo().url);
        }
    }

    @Override
    public void onPlayedVideoDetachedFromWindow(int streamPosition) {
        // Acts only while a player fragment exists; then it clears the row's playing mark, sends
        // the playback log, stops the video and resets the position so any row can start again.
        if (videoPlayerManager.playerFragmentHasSet()) {
            streamAdapter.updatePlayingVideoIndex(streamPosition, false);
            youtubePlaybackLogger.pushPlaybackLog();
            videoPlayerManager.stopVideo();
            playingVideoPosition = -1;
        }
    }

    @Override
    public void disablePulltoRefresh() {
        // checkCanDoRefresh refuses any mode other than 0.
        pullToRefreshMode = -1;
    }

    @Override
    public void enablePulltoRefresh() {
        pullToRefreshMode = 0;
    }

    @Override
    public void onPopupLoginClick() {
        // Called by the login popup shown from onFavoriteNeedLogin.
        startActivity(LogInActivity.createIntent(getActivity()));
    }
}
