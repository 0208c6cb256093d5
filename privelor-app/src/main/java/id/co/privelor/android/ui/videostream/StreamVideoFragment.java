/*
 * Shows a paged feed of videos for one category in a RecyclerView, with pull-to-refresh, loading
 * of more rows on scroll, inline YouTube playback, and full or small error views that offer a
 * retry. The fragment asks StreamVideoPresenter for data through subscribe and getMoreData. The
 * presenter answers through updateView, addMoreData, handleError, onLoading and the two play
 * methods. cursor holds the pagination position; when it is null, errors fill the screen, and
 * otherwise they show in the small bar. playingIndex records the row with an inline player, and
 * onPlayedVideoDetachedFromWindow stops that player and resets the index to -1.
 */
package id.co.privelor.android.ui.videostream;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.UrlFormatPagination;
import id.co.privelor.android.data.kurioapi.model.response.VideoCategoryEntity;
import id.co.privelor.android.data.kurioapi.model.response.VideoFeedsResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;
import id.co.privelor.android.data.logging.VideoClickPropertyLog;
import id.co.privelor.android.data.repository.videostream.VideoStreamRepository;
import id.co.privelor.android.data.repository.videostream.local.LocalVideoStreamDataSource;
import id.co.privelor.android.data.repository.videostream.remote.RemoteVideoStreamDataSource;
import id.co.privelor.android.ui.LoadMoreOnScrollListener;
import id.co.privelor.android.ui.ScrollableView;
import id.co.privelor.android.ui.stream.PullToRefreshController;
import id.co.privelor.android.ui.stream.RetryEvent;
import id.co.privelor.android.ui.stream.ScrollingEvent;
import id.co.privelor.android.ui.stream.VisibilityTracker;
import id.co.privelor.android.ui.videodetail.VideoDetailActivity;
import id.co.privelor.android.ui.videodetail.YoutubePlaybackLogger;
import id.co.privelor.android.ui.videodetail.YoutubePlayerStateChangedListener;
import id.co.privelor.android.ui.videopreview.VideoPlayerActivity;
import id.co.privelor.android.ui.widget.ErrorFullView;
import id.co.privelor.android.ui.widget.ErrorSmallView;
import id.co.privelor.android.ui.widget.NewspaperLoadingHeaderView;
import id.co.privelor.android.ui.widget.ViewPagerPageFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppComponent;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import org.greenrobot.eventbus.EventBus;
import com.adjust.sdk.Adjust;
import unnamed.LogSender;
import in.srain.cube.views.ptr.PtrHandler;
import org.greenrobot.eventbus.Subscribe;
import com.adjust.sdk.AdjustEvent;
import unnamed.VideoImpressionTracker;
import com.google.android.youtube.player.YouTubePlayer;

public class StreamVideoFragment extends ViewPagerPageFragment
        implements ScrollableView, PullToRefreshController, StreamVideoAdapterListener, StreamVideoView,
        VideoPlayerManager.PlayerInitializeCallback {

    /**
     * A fling whose vertical velocity lies strictly between MIN_FLING and MAX_FLING keeps
     * impression tracking on. A faster fling, for example 6000, turns it off until scrolling goes
     * idle.
     */
    public static final int MAX_FLING = 4800;
    public static final int MIN_FLING = -4800;

    /**
     * Filled by the generated view binder in onViewCreated and reset to null in onDestroyView, so
     * these fields are null whenever no view exists.
     */
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Bind(R.id.earnest_layout) PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.error_small) ErrorSmallView errorSmallView;
    @Bind(R.id.error_full_view) ErrorFullView errorFullView;
    @Bind(R.id.favorite_progress_layout) ViewGroup favoriteEmptyView;

    /**
     * Set by the injector called at the start of onCreate, before the presenter and the impression
     * tracker are built from them.
     */
    LogSender analyticsLogger;
    VideoStreamRepository videoStreamRepository;
    YoutubePlaybackLogger playbackLogger;
    LocalVideoStreamDataSource localDataSource;
    RemoteVideoStreamDataSource remoteDataSource;

    private StreamVideoAdapter streamAdapter;
    private StreamVideoPresenter presenter;
    private VideoCategoryEntity category;
    /**
     * Pagination cursor taken from the last response that carried pagination. It is null before
     * the first page arrives and again once a refresh begins.
     */
    private String cursor;
    /**
     * Weak reference to the video waiting for inline playback. onInitializeSuccess reads it once
     * the YouTube player is ready.
     */
    private WeakReference<VideoResponse> pendingVideoRef;
    private VideoImpressionTracker trackingLogger;
    /**
     * Last video clicked for inline play. onInitializeFailure also uses it to fall back to the web
     * player.
     */
    private VideoResponse pendingVideo;
    private VisibilityTracker visibilityTracker;
    private VideoPlayerManager playerManager;
    // 10: loading more items, 11: refreshing the whole stream
    private int loadMode = 11;

    /**
     * Asks for the next page only when no small error is showing and the adapter has not reached
     * the end, so after a failed page, only the retry button can repeat the request.
     */
    private LoadMoreOnScrollListener loadMoreListener = new LoadMoreOnScrollListener() {
        @Override
        public void loadMore() {
            if (!errorSmallView.isShown() && !streamAdapter.isEndOfStream()) {
                presenter.getMoreData(category, cursor);
                // Set even when the presenter ignores the call because a load is already running.
                loadMode = 10;
            }
        }
    };

    /**
     * Posts a RetryEvent, which errorEventReceiver here turns into hiding both error views. It
     * then stops inline playback and repeats the last kind of load: mode 10 fetches the next page
     * from the current cursor, and mode 11 starts a pull-to-refresh.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(RetryEvent.create());
            onPlayedVideoDetachedFromWindow(playingIndex);
            onLoading(true);
            switch (loadMode) {
                case 10:
                    presenter.getMoreData(category, cursor);
                    break;
                case 11:
                    // autoRefresh puts the header into the refreshing state, which calls
                    // onRefreshBegin in setupPullToRefresh and reloads the first page.
                    ptrFrameLayout.autoRefresh(true);
                    break;
                default:
            }
        }
    };

    /**
     * Adapter position of the row playing inline, or -1 when no row is playing.
     */
    private int playingIndex = -1;
    // 0 allows pull to refresh, -1 disables it
    private int pullToRefreshState = 0;

    /**
     * The category is stored as JSON with the shared Gson instance, under the key that onCreate
     * reads back.
     */
    public static Bundle createArgs(VideoCategoryEntity category, boolean isFocusedOnInit) {
        Bundle bundle = new Bundle();
        bundle.putString("current_axis", PrivelorApiConfig.GSON.toJson(category));
        bundle.putBoolean("focused_on_init", isFocusedOnInit);
        return bundle;
    }

    @Override
    public void onDetach() {
        // The tracker is created in onCreate, so it is null only if onCreate never ran.
        if (visibilityTracker != null) {
            visibilityTracker.removeVisibilityTrackerListener();
        }
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the presenter needs videoStreamRepository and the
        // impression tracker needs analyticsLogger.
        AppComponent.obtain(getActivity()).inject(this);

        // Needs arguments built by createArgs; without them, getArguments returns null and this
        // line throws.
        category = PrivelorApiConfig.GSON.fromJson(getArguments().getString("current_axis"),
                VideoCategoryEntity.class);
        visibilityTracker = new VisibilityTracker(getActivity().getWindow().getDecorView());
        presenter = new StreamVideoPresenter(category, videoStreamRepository, this);
        trackingLogger = new VideoImpressionTracker(analyticsLogger, category.getStreamName(), category.name());
        streamAdapter = new StreamVideoAdapter(this, visibilityTracker, trackingLogger);
        // The player manager uses the child fragment manager, so any player fragment it adds
        // belongs to this fragment.
        playerManager = new VideoPlayerManager(this, getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_stream, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before the lines below, which use recyclerView and ptrFrameLayout
        // straight away.
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, impressions are turned back on after a fast fling, and the
                // rows now in view are tracked at once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    streamAdapter.enableImpression(true);
                    streamAdapter.forceTrackImpressionAfterFlingStop();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Publishes each vertical scroll delta on the event bus for any other subscriber.
                EventBus.getDefault().post(ScrollingEvent.create(dy));
            }
        });
        recyclerView.setAdapter(streamAdapter);
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Returning false leaves the fling to RecyclerView's normal handling; this
                // listener only toggles impression tracking.
                streamAdapter.enableImpression(velocityY > MIN_FLING && velocityY < MAX_FLING);
                return false;
            }
        });
        setupPullToRefresh();
        // The load-more listener is added last, after the adapter and the refresh handler are in
        // place.
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment receives bus events only while resumed, so a RetryEvent posted while it is
        // paused does not reach errorEventReceiver.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Later presenter callbacks may arrive after this, which is why updateView, onLoading and
        // handleError check their views for null.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onFocused() {
        super.onFocused();
        if (presenter != null) {
            // subscribe loads the first page, passing whether the refresh header is already
            // spinning as the refresh flag.
            presenter.subscribe();
        }
    }

    @Override
    public void onUnFocused() {
        if (presenter != null) {
            // Cancels running requests and clears the presenter's loading flag, so the next focus
            // can load again; any inline video is stopped too.
            presenter.unSubscribe();
        }
        onPlayedVideoDetachedFromWindow(playingIndex);
        super.onUnFocused();
    }

    private void setupPullToRefresh() {
        NewspaperLoadingHeaderView headerView = new NewspaperLoadingHeaderView(getActivity());
        ptrFrameLayout.setHeaderView(headerView);
        ptrFrameLayout.addPtrUIHandler(headerView);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only while enabled through enablePulltoRefresh and while the
                // list is scrolled to the top.
                return pullToRefreshState == 0
                        && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the cursor makes errors during the reload show full screen and makes
                // the next load-more start from the cursor in the fresh response.
                cursor = null;
                onPlayedVideoDetachedFromWindow(playingIndex);
                reloadStream();
                loadMode = 11;
            }
        });
    }

    private void reloadStream() {
        presenter.subscribe();
    }

    @Override
    public void onVideoClicked(ViewGroup videoContainer, VideoResponse video, int position) {
        // A second click on the row that is already playing does nothing. Otherwise the current
        // player is stopped before the presenter picks a player for the new video.
        if (playingIndex != position) {
            onPlayedVideoDetachedFromWindow(playingIndex);
            pendingVideo = video;
            playingIndex = position;
            presenter.playVideo(video, videoContainer);
        }
    }

    @Override
    public void onPlayedVideoDetachedFromWindow(int videoIndex) {
        // Does nothing until a player fragment exists; in that case playingIndex is not reset
        // either. Otherwise the row is unmarked, the playback log is pushed, the video stops and
        // the index returns to -1.
        if (playerManager != null && playerManager.playerFragmentHasSet()) {
            streamAdapter.updatePlayingVideoIndex(videoIndex, false);
            playbackLogger.pushPlaybackLog();
            playerManager.stopVideo();
            playingIndex = -1;
        }
    }

    @Override
    public void playVideoWithYoutubePlayer(ViewGroup videoContainer) {
        // Marks the row as playing first; the player then initializes and reports back through
        // onInitializeSuccess or onInitializeFailure.
        pendingVideoRef = new WeakReference<>(pendingVideo);
        streamAdapter.updatePlayingVideoIndex(playingIndex, true);
        playerManager.initYoutubeVideoPlayer(videoContainer);
    }

    @Override
    public void playVideoWithWebPlayer(String videoUrl) {
        // Skips the launch when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            intent.putExtra("video_src", videoUrl);
            startActivity(intent);
        }
    }

    @Override
    public boolean isStreamRefresing() {
        return ptrFrameLayout != null && ptrFrameLayout.isRefreshing();
    }

    @Override
    public void onInitializeSuccess(YouTubePlayer player, boolean isRestored) {
        // A restored player is left as it is. For a new player, the pending video is cued only if
        // its weak reference is still set, and the logger and listeners are attached either way.
        if (!isRestored) {
            VideoResponse videoResponse = pendingVideoRef.get();
            if (videoResponse != null) {
                player.cueVideo(videoResponse
                        .originalVideo().id);
            }
            playbackLogger.setPlaybackLoggerData(player, videoResponse, category.getStreamName(), category.getCategoryName(),
                    "video_list", false, playingIndex);

            player.setShowFullscreenButton(false);
            player.setPlaybackEventListener(playbackLogger);
            player.setPlayerStateChangeListener(new YoutubePlayerStateChangedListener(player));
        }
    }

    @Override
    public void onInitializeFailure() {
        // If the YouTube player cannot start, the same video opens in the web player activity
        // instead.
        if (pendingVideo != null) {
            playVideoWithWebPlayer(pendingVideo.originalVideo().url);
        }
    }

    @Override
    public void videoItemViewOnClicked(VideoResponse videoResponse, int position) {
        if (getActivity() != null) {
            // Records the click with Adjust and with the analytics sender, giving the video id,
            // stream, category and position. It then stops inline playback and opens the detail
            // screen.
            Adjust.trackEvent(new AdjustEvent("EVENT_TOKEN"));
            VideoClickPropertyLog log = VideoClickPropertyLog
                    .create(videoResponse.id(), category.getStreamName(),
                            category.getCategoryName(), position);
            analyticsLogger.sendLog(110,
                    "video_list", log.getJsonObject());
            onPlayedVideoDetachedFromWindow(playingIndex);
            startActivity(VideoDetailActivity
                    .createIntent(getActivity(), videoResponse.id(), category.getStreamName(),
                            category.getCategoryName()));
        }
    }

    @Override
    public void onLoading(boolean isLoading) {
        // Only a true value does anything here, by hiding both error views; false leaves them as
        // they are.
        if (isLoading) {
            if (errorSmallView != null) {
                errorSmallView.hide();
            }
            if (errorFullView != null) {
                errorFullView.hide();
            }
        }
    }

    @Override
    public void updateView(VideoFeedsResponse response, VideoCategoryEntity category) {
        // A null layout means the view is gone, so the response is dropped. Otherwise the whole
        // list is replaced, and the cursor keeps its old value when the response has no
        // pagination.
        if (ptrFrameLayout != null) {
            if (ptrFrameLayout.isRefreshing()) {
                ptrFrameLayout.refreshComplete();
            }
            this.category = category;
            if (response.pagination() != null) {
                cursor = response.pagination().cursor;
            }
            streamAdapter.swapVideoData(response.data());
        }
    }

    @Override
    public void addMoreData(List<VideoResponse> videos, UrlFormatPagination pagination) {
        // A page without pagination leaves the cursor unchanged and only appends its videos.
        if (pagination != null) {
            cursor = pagination.cursor;
        }
        streamAdapter.addMoreData(videos);
    }

    @Override
    public void handleError(String errorEvent) {
        onLoading(false);
        if (ptrFrameLayout != null) {
            if (ptrFrameLayout.isRefreshing()) {
                ptrFrameLayout.refreshComplete();
            }
            if (cursor == null) {
                if (errorEvent.equals(RetrofitException.Kind.NETWORK.name())) {
                    ErrorFullView.ErrorVideoNoNetworkAttr errorNoNetworkAttr
                            = new ErrorFullView.ErrorVideoNoNetworkAttr() {
                        @Override
                        public View.OnClickListener getButtonOnClickListener() {
                            return retryClickListener;
                        }
                    };

                    errorFullView.show(errorNoNetworkAttr);
                } else if (errorEvent.equals(RetrofitException.Kind.HTTP.name())) {
                    ErrorFullView.ErrorNoVideoAttr errorNoVideoAttr
                            = new ErrorFullView.ErrorNoVideoAttr() {
                        @Override
                        public View.OnClickListener getButtonOnClickListener() {
                            return retryClickListener;
                        }
                    };

                    errorFullView.show(errorNoVideoAttr);
                } else if (errorEvent.equals("empty")) {
                    ErrorFullView.ErrorNoVideoAttr errorNoVideoAttr
                            = new ErrorFullView.ErrorNoVideoAttr() {
                        @Override
                        public View.OnClickListener getButtonOnClickListener() {
                            return retryClickListener;
                        }
                    };

                    errorFullView.show(errorNoVideoAttr);
                }
            } else {
                if (errorEvent.equals(RetrofitException.Kind.NETWORK.name())) {
                    ErrorSmallView.ErrorNoNetworkAttr errorNoNetworkAttr =
                            new ErrorSmallView.ErrorNoNetworkAttr() {
                                @Override
                                public View.OnClickListener getOnClickListener() {
                                    return retryClickListener;
                                }
                            };
                    errorSmallView.show(errorNoNetworkAttr);
                } else if (errorEvent.equals(RetrofitException.Kind.HTTP.name())) {
                    ErrorSmallView.ErrorNoVideoAttr errorNoVideoAttr =
                            new ErrorSmallView.ErrorNoVideoAttr() {
                                @Override
                                public View.OnClickListener getOnClickListener() {
                                    return retryClickListener;
                                }
                            };
                    errorSmallView.show(errorNoVideoAttr);
                } else if (errorEvent.equals("empty")) {
                    ErrorSmallView.ErrorNoVideoAttr attr = new ErrorSmallView.ErrorNoVideoAttr() {
                        @Override
                        public View.OnClickListener getOnClickListener() {
                            return retryClickListener;
                        }
                    };

                    errorSmallView.show(attr);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void errorEventReceiver(RetryEvent retryEvent) {
        errorSmallView.hide();
        errorFullView.hide();
    }

    @Override
    public void showProgressBar() {
        if (ptrFrameLayout != null) {
            // The cast relies on the header set in setupPullToRefresh. Hiding the label shows the
            // spinner without its text while loading is started from code.
            NewspaperLoadingHeaderView headerView = (NewspaperLoadingHeaderView) ptrFrameLayout.getHeaderView();
            if (headerView != null) {
                headerView.hideLabel();
            }
            ptrFrameLayout.autoRefresh(true);
        }
    }

    @Override
    public void hideProgressBar() {
        // Ends the refresh spinner only if it is running.
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public String getPageStreamName() {
        return category.getStreamName();
    }

    @Override
    public String getPageAxisName() {
        return category.getCategoryName();
    }

    @Override
    public void disablePulltoRefresh() {
        pullToRefreshState = -1;
    }

    @Override
    public void enablePulltoRefresh() {
        pullToRefreshState = 0;
    }
}
