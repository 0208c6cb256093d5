/*
 * Shows one video. The activity reads a video id, stream, category name and origin (or a hash)
 * from its launching intent and asks a VideoDetailPresenter to load the video; the result comes
 * back through the VideoDetailView callbacks. When the video arrives it fills the header, plays
 * the video in an embedded YouTube player fragment or a web player fragment depending on the
 * provider, and requests related videos for the related facade to render in the footer. The loaded
 * VideoResponse and the fullscreen flag live in fields and are saved to the instance state as
 * JSON, so a re-created activity can show the video without a new request. The quick-share buttons
 * are wired in onResume and unwired in onPause.
 */
package id.co.privelor.android.ui.videodetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.VideoCategoryEntity;
import id.co.privelor.android.data.kurioapi.model.response.VideoRelatedResponse;
import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;
import id.co.privelor.android.data.logging.RelatedVideoPropertyLog;
import id.co.privelor.android.data.repository.videodetail.VideoDetailRepository;
import id.co.privelor.android.data.repository.videodetail.local.LocalVideoDetailDataSource;
import id.co.privelor.android.data.repository.videodetail.remote.RemoteVideoDetailDataSource;
import id.co.privelor.android.ui.BaseActivity;
import id.co.privelor.android.ui.detail.QuickShareView;
import id.co.privelor.android.ui.player.WebVideoPlayerFragment;
import id.co.privelor.android.ui.share.ShareFacebookActivity;
import id.co.privelor.android.ui.share.ShareTwitterActivity;
import id.co.privelor.android.ui.videorelated.VideoRelatedFacade;
import id.co.privelor.android.ui.videorelated.VideoRelatedGroupLayoutManager;
import id.co.privelor.android.ui.widget.DetailContentVideo;
import id.co.privelor.android.ui.widget.DetailScrollView;
import id.co.privelor.android.ui.widget.ErrorFullView;
import id.co.privelor.android.ui.widget.LoadingView;
import id.co.privelor.android.ui.widget.VideoDetailHeaderView;

import unnamed.AppComponent;
import unnamed.AppSettings;
import com.google.android.youtube.player.YouTubeInitializationResult;
import unnamed.LogSender;
import unnamed.ShareUtils;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class VideoDetailActivity extends BaseActivity implements YouTubePlayer.OnInitializedListener,
        YouTubePlayer.OnFullscreenListener,
        VideoDetailView {

    /**
     * Passed to YouTubePlayerSupportFragment.initialize in showVideoDetail; the outcome arrives at
     * onInitializationSuccess or onInitializationFailure.
     */
    private static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Intent extra keys, read back by the getters and origin helpers below. EXTRA_VIDEO_HASH is
     * only read here and never written by createIntent.
     */
    private static final String EXTRA_VIDEO_ID = "extra_video_id";
    private static final String EXTRA_VIDEO_HASH = "extra_video_hash";

    private static final String EXTRA_AXIS_STREAM = "extra_axis_stream";
    private static final String EXTRA_AXIS_NAME = "extra_axis_name";
    private static final String EXTRA_ORIGIN = "extra_origin";

    /**
     * Instance-state keys for the JSON form of the loaded video and for the fullscreen flag.
     */
    private static final String EXTRA_VIDEO_RESPONSE = "video_response";
    private static final String EXTRA_VIDEO_FULLMODE = "video_fullmode";

    /**
     * Source label sent with every related-video click log.
     */
    private static final String RELATED_SOURCE = "video_detail";

    /**
     * All view fields below are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @Bind(R.id.detail_video_thumbnail)
    DetailContentVideo videoThumbnail;

    @Bind(R.id.detail_video_youtube)
    FrameLayout youtubeView;

    @Bind(R.id.video_scrollview)
    DetailScrollView scrollView;

    @Bind(R.id.video_content_wrapper)
    LinearLayout containerView;

    @Bind(R.id.video_header_view)
    VideoDetailHeaderView headerView;

    @Bind(R.id.video_footer_view)
    LinearLayout footerView;

    @Bind(R.id.video_detail_loading_view)
    LoadingView loadingView;

    @Bind(R.id.video_error_full_view)
    ErrorFullView errorView;

    @Bind(R.id.detail_video_quick_share_view)
    QuickShareView quickShareView;

    /**
     * The injected fields are filled by AppComponent.obtain(this).inject(this) at the start of
     * onCreate and are null until then.
     */
    @Inject
    RemoteVideoDetailDataSource remoteDataSource;

    @Inject
    LocalVideoDetailDataSource localDataSource;

    @Inject
    AppSettings settings;

    /**
     * Becomes the player's playback event listener once the YouTube player initializes.
     */
    @Inject
    YoutubePlaybackLogger youtubeLogger;

    @Inject
    LogSender analyticsLogger;

    /**
     * Stream and category name become empty strings. requestRelatedArticles therefore sends "" as
     * the stream, and getStreamNameForOrigin returns "" for any origin other than "Deeplink" or
     * "notification".
     */
    public static Intent createIntent(Context context, String videoId, String origin) {
        return createIntent(context, videoId, "", "", origin);
    }

    /**
     * Origin becomes "", which the origin helpers treat like any ordinary origin, so they read the
     * stream and name from these extras.
     */
    public static Intent createIntent(Context context, String videoId, String axisStream, String axisName) {
        return createIntent(context, videoId, axisStream, axisName, "");
    }

    /**
     * Every overload ends here, and all four extras are put on the intent. The extra getters
     * therefore return null only for keys missing from intents built elsewhere.
     */
    public static Intent createIntent(Context context, String videoId, String axisStream, String axisName, String origin) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        intent.putExtra(EXTRA_AXIS_STREAM, axisStream);
        intent.putExtra(EXTRA_AXIS_NAME, axisName);
        intent.putExtra(EXTRA_ORIGIN, origin);
        return intent;
    }

    /**
     * Handed to the presenter in onCreate; every request the presenter makes goes through it.
     */
    @Inject
    VideoDetailRepository repository;

    /**
     * Created in onCreate. Its subscriptions are cleared when back closes the activity.
     */
    private VideoDetailPresenter presenter;

    /**
     * Built in setupViews. It renders related videos into footerView and receives the scroll
     * bounds.
     */
    private VideoRelatedFacade relatedFacade;

    /**
     * True while the YouTube player is fullscreen. It is set by onFullscreen, saved across
     * re-creation, and read by back handling and orientation handling.
     */
    private boolean fullMode;

    /**
     * Null until YouTube initialization succeeds with a fresh player; back handling uses it to
     * leave fullscreen.
     */
    private YouTubePlayer youtubePlayer;

    /**
     * The loaded video, null until a load succeeds. Every share action and the related request do
     * nothing while it is null.
     */
    private VideoResponse videoResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the theme check below reads the injected settings.
        AppComponent.obtain(this).inject(this);

        // The theme is chosen before setContentView so the inflated layout picks it up.
        if (settings.isNightMode()) {
            setTheme(R.style.DetailDark);
        } else {
            setTheme(R.style.Detail);
        }

        setContentView(R.layout.activity_video_detail);
        // Views are bound before setupViews and the presenter's callbacks can use them.
        ButterKnife.bind(this);

        // The presenter gets this view before any request, because every request calls back into
        // it.
        presenter = new VideoDetailPresenter(repository);
        presenter.initView(this);

        setupViews();

        // A fresh start loads from the intent, and a re-creation reuses the saved JSON. If nothing
        // had loaded before saving, Gson wrote "null", which parses back to null and sends the
        // activity to loadVideo again.
        if (savedInstanceState == null) {
            loadVideo();
        } else {
            String responseJson = savedInstanceState.getString(EXTRA_VIDEO_RESPONSE);
            fullMode = savedInstanceState.getBoolean(EXTRA_VIDEO_FULLMODE);
            videoResponse = PrivelorApiConfig.GSON.fromJson(responseJson, VideoResponse.class);

            if (videoResponse == null) {
                loadVideo();
            } else {
                showVideoDetail(videoResponse);
            }
        }
    }

    /**
     * Locks to sensor portrait (either way up) whenever the player is not fullscreen. In
     * fullscreen the requested orientation is left unchanged.
     */
    private void updateOrientation() {
        if (!fullMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only asks the player to leave fullscreen and the activity stays
        // open; if no player exists, as can happen after a restore, back does nothing. Otherwise
        // pending requests are dropped before closing so their callbacks do not reach a closing
        // activity.
        if (fullMode) {
            if (youtubePlayer != null) {
                youtubePlayer.setFullscreen(false);
            }
        } else {
            presenter.unSubscribe();
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Listeners are attached on every resume and removed in onPause, so share clicks are
        // handled only while the activity is in the foreground.
        quickShareView.setFacebookShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFacebook();
            }
        });
        quickShareView.setTwitterShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTwitter();
            }
        });
        quickShareView.setWhatsappShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWhatsapp();
            }
        });
        quickShareView.setLineShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLine();
            }
        });
    }

    @Override
    protected void onPause() {
        quickShareView.unsetFacebookShareClickListener();
        quickShareView.unsetTwitterShareClickListener();
        quickShareView.unsetWhatsappShareClickListener();
        quickShareView.unsetLineShareClickListener();

        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Gson writes the whole response, so onCreate can rebuild it without a network call.
        outState.putString(EXTRA_VIDEO_RESPONSE, PrivelorApiConfig.GSON.toJson(videoResponse));
        outState.putBoolean(EXTRA_VIDEO_FULLMODE, fullMode);
        super.onSaveInstanceState(outState);
    }

    /**
     * Each of these getters returns null when the intent has no extras bundle or lacks the key.
     */
    private String getVideoIdExtra() {
        Bundle extras = getIntent().getExtras();
        return extras != null
                ? extras.getString(EXTRA_VIDEO_ID, null) : null;

    }

    private String getAxisStreamExtra() {
        Bundle extras = getIntent().getExtras();
        return extras != null
                ? extras.getString(EXTRA_AXIS_STREAM, null) : null;
    }

    private String getVideoHashExtra() {
        Bundle extras = getIntent().getExtras();
        return extras != null
                ? extras.getString(EXTRA_VIDEO_HASH, null) : null;
    }

    private void setupViews() {
        // A related-item click logs first and then opens a new detail activity for the clicked
        // video.
        relatedFacade = new VideoRelatedFacade(footerView, new VideoRelatedGroupLayoutManager.ItemClickListener() {
            @Override
            public void onItemClickListener(String videoId, VideoCategoryEntity entity, int position, String groupType) {
                sendRelatedVideoLog(videoId, entity, position, groupType);
                startRelatedVideo(videoId, entity, position);
            }
        });

        // Bounds reported by the scroll view are handed to the facade as the current scroll
        // bounds; plain scroll changes are ignored.
        scrollView.setScrollImpressionListener(new DetailScrollView.ScrollImpressionListener() {
            @Override
            public void onScrollTrackImpression(Rect bounds) {
                relatedFacade.setCurrentScrollBounds(bounds);
            }

            @Override
            public void onScrollChanged(int scrollYY, int y) {

            }
        });
    }

    private void sendRelatedVideoLog(String videoId, VideoCategoryEntity entity, int position, String groupType) {
        // The property carries the clicked video's id, its stream and category, its position, and
        // the id of the video shown here, taken from the intent.
        RelatedVideoPropertyLog property = new RelatedVideoPropertyLog(videoId, entity.getStreamName(), entity.getCategoryName(), position, getVideoIdExtra());
        analyticsLogger.sendLog(toRelatedGroupCode(groupType), RELATED_SOURCE, property.getJsonObject());
    }

    /**
     * Maps a related group type to the event code sent with the log; for example, "same_context"
     * gives 116. Any other string throws IllegalStateException and aborts the click handling, and
     * a null type throws NullPointerException from the string switch.
     */
    private int toRelatedGroupCode(String groupType) {
        switch (groupType) {
            case "same_channel":
                return 115;
            case "same_context":
                return 116;
            case "same_section":
                return 117;
            default:
                throw new IllegalStateException("invalid related group type");
        }
    }

    private void startRelatedVideo(String videoId, VideoCategoryEntity entity, int position) {
        // Origin is fixed to "video_detail", so in the new activity the stream and category names
        // come from the clicked entity's extras, not from its loaded response.
        startActivity(VideoDetailActivity.createIntent(
                this,
                videoId,
                entity.getStreamName(),
                entity.getCategoryName(),
                "video_detail"));
    }

    /**
     * Runs only once a video is loaded and the intent carries a stream. A stream of "Deeplink" is
     * replaced by the stream of the response's first category; any other value, including "", is
     * sent as given. The response id goes out as the hash.
     */
    private void requestRelatedArticles() {
        if (videoResponse != null && getAxisStreamExtra() != null) {
            String stream;
            if (getAxisStreamExtra().equals("Deeplink")) {
                stream = videoResponse.category().get(0).getStreamName();
            } else {
                stream = getAxisStreamExtra();
            }
            String articleHash = videoResponse.id();
            presenter.requestRelatedArticles(articleHash, stream);
        }
    }

    /**
     * Passes a package name from resources, a display label, and the video's title and short URL
     * to ShareUtils.quickShare. Nothing happens before the video loads.
     */
    private void shareLine() {
        if (videoResponse != null) {
            ShareUtils.quickShare(this, getResources().getString(R.string.share_line_package),
                    "Line", videoResponse.title(), videoResponse.shortUrl());
        }
    }

    private void shareWhatsapp() {
        if (videoResponse != null) {
            ShareUtils.quickShare(this, getResources().getString(R.string.share_whatsapp_package),
                    "Whatsapp", videoResponse.title(), videoResponse.shortUrl());
        }
    }

    /**
     * The share screen receives the full response as JSON under "video_detail", not only the title
     * and link.
     */
    private void shareTwitter() {
        if (videoResponse != null) {
            String videoDetailJson = PrivelorApiConfig.GSON.toJson(videoResponse);
            Intent intent = new Intent(this, ShareTwitterActivity.class);
            intent.putExtra("video_detail", videoDetailJson);
            startActivity(intent);
        }
    }

    private void shareFacebook() {
        if (videoResponse != null) {
            String videoDetailJson = PrivelorApiConfig.GSON.toJson(videoResponse);
            Intent intent = new Intent(this, ShareFacebookActivity.class);
            intent.putExtra("video_detail", videoDetailJson);
            startActivity(intent);
        }
    }

    /**
     * A hash, when present, takes precedence over id and stream. Without a hash, both id and
     * stream must be present, or IllegalStateException is thrown. The retry button runs this same
     * path.
     */
    private void loadVideo() {
        String videoId = getVideoIdExtra();
        String axisStream = getAxisStreamExtra();
        String vidHash = getVideoHashExtra();
        if (vidHash != null) {
            presenter.requestVideoDetailWithHash(vidHash);
        } else {
            if (videoId != null && axisStream != null) {
                presenter.requestVideoDetail(videoId, axisStream);
            } else {
                throw new IllegalStateException("Video id or Video Hash is null");
            }
        }
    }

    /**
     * The "Deeplink" and "notification" origins take the stream from the loaded response's
     * category, so videoResponse must already be set. Any other origin, including "" from the
     * four-argument createIntent, uses the stream extra.
     */
    private String getStreamNameForOrigin() {
        String streamName;
        String origin = getIntent().getStringExtra(EXTRA_ORIGIN);
        switch (origin) {
            case "Deeplink":
            case "notification":
                streamName = videoResponse.getCategory().getStreamName();
                break;
            default:
                streamName = getIntent().getStringExtra(EXTRA_AXIS_STREAM);
        }

        return streamName;
    }

    /**
     * Same origin rule as getStreamNameForOrigin, applied to the category name.
     */
    private String getCategoryNameForOrigin() {
        String categoryName;
        String origin = getIntent().getStringExtra(EXTRA_ORIGIN);
        switch (origin) {
            case "Deeplink":
            case "notification":
                categoryName = videoResponse.getCategory().getCategoryName();
                break;
            default:
                categoryName = getIntent().getStringExtra(EXTRA_AXIS_NAME);
        }

        return categoryName;
    }

    /* Youtube callback */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean b) {
        // The flag is true for a restored player, and only a fresh player is set up here. It is
        // stored for back handling, cued with the original video's id, and wired to the playback
        // logger, a state-change listener and this activity for fullscreen changes.
        if (!b) {
            youtubePlayer = player;
            player.cueVideo(videoResponse.originalVideo().id);
            youtubeLogger.setPlaybackLoggerData(player, videoResponse,
                    getStreamNameForOrigin(), getCategoryNameForOrigin(), "video_detail", true, -1);
            player.setPlaybackEventListener(youtubeLogger);
            player.setPlayerStateChangeListener(new YoutubePlayerStateChangedListener(player));
            player.setOnFullscreenListener(this);
            player.cueVideo(videoResponse.originalVideo().id);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // On YouTube failure, the same container falls back to the web player with the original
        // video URL. This is skipped while finishing or when no video is loaded.
        // commitAllowingStateLoss lets the swap go through even after state was saved.
        if (!isFinishing() && videoResponse != null) {
            WebVideoPlayerFragment webVideoPlayer = (WebVideoPlayerFragment) Fragment.instantiate(
                    this,
                    WebVideoPlayerFragment.class.getName(),
                    WebVideoPlayerFragment.createArgs(videoResponse.originalVideo().url));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.detail_video_youtube, webVideoPlayer)
                    .commitAllowingStateLoss();
        }
    }


    @Override
    public void onFullscreen(boolean b) {
        // The player reports each fullscreen change here; leaving fullscreen brings back the
        // portrait lock.
        fullMode = b;
        updateOrientation();
    }

    /**
     * Video Detail View
     */

    @Override
    public void showVideoDetail(VideoResponse videoResponse) {
        // Called by the presenter on success and by onCreate with a restored response. The
        // response is stored first because the share, related and player code all read the field.
        this.videoResponse = videoResponse;
        scrollView.setVisibility(View.VISIBLE);
        headerView.populate(videoResponse);
        containerView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        youtubeView.setVisibility(View.VISIBLE);

        final String provider = videoResponse.provider();

        // While the activity is finishing, no player fragment is added and no related request is
        // sent.
        if (!isFinishing()) {
            // A provider equal to "youtube" in any letter case gets the native player; anything
            // else, including null, gets the web player with the original URL. The thumbnail is
            // hidden in both cases.
            if (provider != null && provider.equalsIgnoreCase("youtube")) {
                videoThumbnail.setVisibility(View.GONE);

                YouTubePlayerSupportFragment playerFragment = YouTubePlayerSupportFragment.newInstance();
                playerFragment.initialize(DEVELOPER_KEY, this);
                // replace removes any player fragment already in the container, such as one from
                // an earlier load.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.detail_video_youtube, playerFragment)
                        .commitAllowingStateLoss();

            } else {
                videoThumbnail.setVisibility(View.GONE);
                WebVideoPlayerFragment webPlayer = (WebVideoPlayerFragment) Fragment.instantiate(
                        this,
                        WebVideoPlayerFragment.class.getName(),
                        WebVideoPlayerFragment.createArgs(videoResponse.originalVideo().url));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.detail_video_youtube, webPlayer)
                        .commitAllowingStateLoss();
            }

            // Sent only after the video is stored, since the request reads videoResponse and the
            // intent's stream.
            requestRelatedArticles();
        }
    }

    @Override
    public void showRelatedVideo(VideoRelatedResponse videoRelatedResponse) {
        // Binds the related list against the video id from the intent; relatedFacade is set in
        // setupViews during onCreate.
        if (relatedFacade != null) {
            relatedFacade.bind(getVideoIdExtra(), videoRelatedResponse);
        }
    }

    @Override
    public void showLoading() {
        // The content is hidden while loading and shown again by hideLoading whatever the outcome.
        // On failure the presenter calls handleError right after, which hides it again.
        scrollView.setVisibility(View.GONE);
        loadingView.show();
    }

    @Override
    public void hideLoading() {
        scrollView.setVisibility(View.VISIBLE);
        loadingView.hide();
    }

    @Override
    public void handleError(RetrofitException exception) {
        scrollView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // A network failure shows the no-network variant and an HTTP failure the no-video variant.
        // Both buttons retry through retryClickListener.
        if (exception.getKind().equals(RetrofitException.Kind.NETWORK)) {
            errorView.show(new ErrorFullView.ErrorVideoNoNetworkAttr() {
                @Override
                public View.OnClickListener getButtonOnClickListener() {
                    return retryClickListener;
                }
            });
        } else if (exception.getKind().equals(RetrofitException.Kind.HTTP)) {
            errorView.show(new ErrorFullView.ErrorNoVideoAttr() {
                @Override
                public View.OnClickListener getButtonOnClickListener() {
                    return retryClickListener;
                }
            });
        }
    }

    /**
     * Created when the activity is constructed. It repeats the original request from the intent
     * extras through loadVideo.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // retry
            loadVideo();
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the portrait lock after each configuration change the activity receives,
        // unless the player is fullscreen.
        super.onConfigurationChanged(newConfig);
        updateOrientation();
    }
}
