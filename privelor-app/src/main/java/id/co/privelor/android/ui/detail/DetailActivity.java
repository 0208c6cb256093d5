/*
 * Shows one article: its lead image, title and source, the content blocks (text, images, videos),
 * quick share buttons and a footer with the view-source button and the related-article groups.
 * The article is loaded by id (from a stream, search, trending, favourites, a notification or the
 * widget) or by hash (from a deep link) through DetailPresenter, which reports back through
 * DetailView. The toolbar offers share (popup with Facebook, Twitter and other apps), font size
 * (popup that writes the setting, which DetailContentView follows while this screen is started)
 * and favourite; a favourite change is sent to the server and broadcast as "article_favorited" so
 * lists on other screens follow it. How long and how far the article was read is logged when the
 * screen closes.
 */
package id.co.privelor.android.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.NativeAd;

import id.co.privelor.android.R;
import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.RetrofitException;
import id.co.privelor.android.data.kurioapi.model.response.ArticleDetailResponse;
import id.co.privelor.android.data.kurioapi.model.response.AxisEntity;
import id.co.privelor.android.data.kurioapi.model.response.RelatedArticleItem;
import id.co.privelor.android.data.kurioapi.model.response.RelatedArticleResponse;
import id.co.privelor.android.data.kurioapi.service.ArticleService;
import id.co.privelor.android.data.repository.detail.DetailRepository;
import id.co.privelor.android.ui.BaseContentActivity;
import id.co.privelor.android.ui.detail.relatedarticles.RelatedArticlesFacade;
import id.co.privelor.android.ui.detail.relatedarticles.RelatedArticlesLayoutManager;
import id.co.privelor.android.ui.login.LogInActivity;
import id.co.privelor.android.ui.login.LoginDialogFragment;
import id.co.privelor.android.ui.share.ShareArticleIntentDelegate;
import id.co.privelor.android.ui.share.ShareFacebookActivity;
import id.co.privelor.android.ui.share.ShareTwitterActivity;
import id.co.privelor.android.ui.videopreview.VideoPlayerActivity;
import id.co.privelor.android.ui.webview.WebViewActivity;
import id.co.privelor.android.ui.widget.DetailContentView;
import id.co.privelor.android.ui.widget.DetailFooterView;
import id.co.privelor.android.ui.widget.DetailHeaderView;
import id.co.privelor.android.ui.widget.DetailScrollView;
import id.co.privelor.android.ui.widget.DetailThumbnailView;
import id.co.privelor.android.ui.widget.ErrorFullView;
import id.co.privelor.android.ui.widget.FavoriteActionMenuDelegate;
import id.co.privelor.android.ui.widget.FontActionMenuDelegate;
import id.co.privelor.android.ui.widget.LoadingView;
import id.co.privelor.android.ui.widget.ShareActionMenuDelegate;
import id.co.privelor.android.ui.widget.SharePopupWindow;

import unnamed.AnalyticsTracker;
import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.ArticleReadTracker;
import unnamed.ElapsedTimer;
import unnamed.GoogleAnalyticsLogger;
import unnamed.LogSender;
import unnamed.NavigationUtils;
import unnamed.ShareUtils;

/**
 * Serves as its own DetailView for the presenter, as DetailToolbarActionTaker for the favourite
 * delegate, and as the listener of the share popup and the login prompt.
 */
public class DetailActivity extends BaseContentActivity implements DetailView,
        DetailToolbarActionTaker, SharePopupWindow.Listener, LoginDialogFragment.PopupClickListener {

    /**
     * The id is read as a long with -1 meaning absent; loadArticle prefers the hash when both are
     * present.
     */
    public static final String EXTRA_ARTICLE_ID = "extra_article_id";
    public static final String EXTRA_ARTICLE_HASH = "extra_article_hash";
    public static final String EXTRA_ORIGIN = "extra_origin";
    public static final String EXTRA_AXIS_STREAM = "extra_axis_stream";
    public static final String EXTRA_AXIS_NAME = "extra_axis_name";
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_PRIVELOR_SCHEME = "extra_privelor_scheme";
    /**
     * When this extra is present, a fresh start tells the presenter that the push article was
     * read.
     */
    public static final String EXTRA_PUSH_HASH = "extra_push_hash";
    /**
     * Read back by NavigationUtils to return to the screen the article was opened from.
     */
    public static final String EXTRA_REQUEST_DETAIL_FROM = "request_detail_from";

    /**
     * Broadcast with a long extra "id" and a boolean extra "favorited".
     */
    public static final String ACTION_ARTICLE_FAVORITED = "article_favorited";

    /**
     * The article is saved as Gson JSON next to the local favourite flag.
     */
    private static final String STATE_ARTICLE = "state_article_detail";
    private static final String STATE_FAVORITED = "state_favorited";
    private static final String SCREEN_NAME = "Article Detail";
    private static final String PLACEMENT_ID = "YOUR_FACEBOOK_PLACEMENT_ID";

    /**
     * Filled by DetailActivity_MembersInjector in onCreate.
     */
    AccountHelper accountHelper;
    AppSettings settingsStore;
    GoogleAnalyticsLogger analytics;
    AnalyticsTracker appEventLogger;
    ArticleService articleService;
    LogSender remoteLogger;
    DetailRepository detailRepository;

    private Toolbar toolbar;
    private DetailScrollView scrollView;
    private DetailThumbnailView thumbnailView;
    private DetailHeaderView headerView;
    private DetailContentView contentView;
    private QuickShareView quickShareView;
    private DetailFooterView footerView;
    private LoadingView loadingView;
    private ErrorFullView errorView;

    /**
     * Created in onCreate before any load and detached through unSubscribe on back and in
     * onDestroy.
     */
    private DetailPresenter presenter;
    private ShareActionMenuDelegate shareMenuDelegate;
    private FontActionMenuDelegate fontMenuDelegate;
    private FavoriteActionMenuDelegate favoriteMenuDelegate;
    private ShareArticleIntentDelegate shareArticleDelegate;
    /**
     * Null until the first related-articles result. Once set, it marks that result as handled, so
     * later results are ignored.
     */
    private RelatedArticlesFacade relatedFacade;
    /**
     * The three ads are created together with the facade, one for each related group, and
     * destroyed in onDestroy.
     */
    private NativeAd relatedAd;
    private NativeAd sameTopicAd;
    private NativeAd sameSourceAd;

    /**
     * Null until the first successful load or restore; most actions check it and do nothing before
     * then.
     */
    private ArticleDetailResponse article;
    /**
     * The local favourite state. It is switched before the server answers and switched back when
     * the request fails.
     */
    private boolean favorited;
    /**
     * Built one frame after the article is shown. It stays null if the screen closes before then,
     * and then no read log is sent.
     */
    private ArticleReadTracker readTracker;
    /**
     * Started with the tracker, paused in onPause, resumed in onResume once an article is shown,
     * and finished once in onDestroy.
     */
    private final ElapsedTimer readTimer = new ElapsedTimer();

    /**
     * Opens an article from a list.
     *
     * @param streamName stream the article was listed in, for example "topic:3"; also the related
     * articles' tab
     * @param axisName name of that stream as shown, for example "Top Stories"
     * @param origin where the tap came from, for example "Organic"
     * @param position the article's position in the list
     * @param requestDetailFrom the screen to return to, see NavigationUtils
     */
    public static Intent createIntent(Context context, long articleId, String streamName,
            String axisName, String origin, int position, int requestDetailFrom) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        intent.putExtra(EXTRA_AXIS_STREAM, streamName);
        intent.putExtra(EXTRA_AXIS_NAME, axisName);
        intent.putExtra(EXTRA_ORIGIN, origin);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_REQUEST_DETAIL_FROM, requestDetailFrom);
        return intent;
    }

    /**
     * Opens a top story from the home-screen widget; back returns to the main screen.
     */
    public static Intent createIntent(Context context, long articleId, String streamName, int position) {
        // Widget opens use the top-stories display name, the origin "Widget" and 0 as the return
        // target.
        return createIntent(context, articleId, streamName, AxisEntity.AXIS_NAME_TOP_STORIES,
                "Widget", position, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the theme choice reads settingsStore.
        AppComponent.obtain(this).inject(this);

        // The detail themes carry the menu icons the delegates resolve.
        if (settingsStore.isNightMode()) {
            // The theme is set after super.onCreate but before setContentView, so the layout
            // inflates with it.
            setTheme(R.style.DetailDark);
        } else {
            setTheme(R.style.Detail);
        }
        setContentView(R.layout.activity_detail);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        scrollView = (DetailScrollView) findViewById(R.id.detail_scroll_view);
        thumbnailView = (DetailThumbnailView) findViewById(R.id.detail_thumbnail_view);
        headerView = (DetailHeaderView) findViewById(R.id.detail_header_view);
        contentView = (DetailContentView) findViewById(R.id.detail_content_view);
        quickShareView = (QuickShareView) findViewById(R.id.detail_quick_share_view);
        footerView = (DetailFooterView) findViewById(R.id.detail_footer_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        errorView = (ErrorFullView) findViewById(R.id.error_full_view);

        setupToolbar();

        // The presenter and delegates must exist before any load, because a restored article calls
        // into them straight away.
        presenter = new DetailPresenter(this, detailRepository);
        shareMenuDelegate = new ShareActionMenuDelegate(this, this);
        fontMenuDelegate = new FontActionMenuDelegate(this);
        favoriteMenuDelegate = new FavoriteActionMenuDelegate(this, this);
        shareArticleDelegate = new ShareArticleIntentDelegate(this);

        scrollView.setScrollImpressionListener(new DetailScrollView.ScrollImpressionListener() {
            @Override
            public void onScrollChanged(int dtX, int dtY) {
                // The read depth is taken by the scroll view itself; nothing else follows the
                // scroll position here.
            }

            @Override
            public void onScrollTrackImpression(Rect rect) {
                // Impressions that arrive before the related groups exist are dropped.
                if (relatedFacade != null) {
                    relatedFacade.setCurrentScrollBounds(rect);
                }
            }
        });
        footerView.setViewSourceOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer can be tapped before the article has loaded.
                if (article != null) {
                    openOriginalArticle(article.url);
                }
            }
        });

        // Sent on every creation, including after rotation.
        analytics.sendScreenGoogleAnalytic(SCREEN_NAME);

        String pushHash = getIntent().getStringExtra(EXTRA_PUSH_HASH);
        // Only on a fresh start, so a rotation does not report the push article as read again.
        if (savedInstanceState == null && pushHash != null) {
            presenter.readPushArticle(pushHash);
        }

        // Gson writes a null article as "null", and fromJson reads that (or a missing string) back
        // as null, so the article is then loaded again.
        ArticleDetailResponse savedArticle = savedInstanceState == null ? null
                : PrivelorApiConfig.GSON.fromJson(savedInstanceState.getString(STATE_ARTICLE),
                        ArticleDetailResponse.class);
        if (savedArticle != null) {
            // The restored path skips the loading view and the network request, but it still asks
            // the presenter to mark the article read and to fetch related articles.
            notifyCompleteGetArticle(savedArticle);
        } else {
            loadArticle();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            throw new IllegalStateException("Action bar must not be null.");
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * A hash (deep link) takes priority over the id; an intent with neither is a programming
     * error.
     */
    private void loadArticle() {
        errorView.hide();
        // An id of -1 matches the "absent" default, so an article with id -1 counts as missing.
        String hash = getIntent().getStringExtra(EXTRA_ARTICLE_HASH);
        long articleId = getIntent().getLongExtra(EXTRA_ARTICLE_ID, -1);
        if (hash != null) {
            presenter.requestDetailArticleWithHash(hash);
        } else if (articleId != -1) {
            presenter.requestDetailArticleWithId(articleId, getStreamName());
        } else {
            throw new IllegalStateException("Article id or article hash is required.");
        }
    }

    private String getStreamName() {
        String streamName = getIntent().getStringExtra(EXTRA_AXIS_STREAM);
        // Without a stream, related articles and logs use the top-stories key.
        return streamName != null ? streamName : AxisEntity.TYPE_TOP_STORIES;
    }

    private String getAxisName() {
        String axisName = getIntent().getStringExtra(EXTRA_AXIS_NAME);
        // Without a display name, the stream key is used, for example "topic:3".
        return axisName != null ? axisName : getStreamName();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The content view follows font size changes made through the font popup.
        settingsStore.registerListener(contentView);
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, mirroring onStart, so font changes do not reach a
        // stopped screen.
        settingsStore.unregisterListener(contentView);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before an article is shown there is no reading time to count.
        if (article != null) {
            readTimer.resume();
        }
        // The share listeners are set on each resume and cleared on pause, so a tap on a paused
        // screen starts no share.
        quickShareView.setFacebookShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToFacebook();
            }
        });
        quickShareView.setTwitterShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToTwitter();
            }
        });
        quickShareView.setLineShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Line and WhatsApp take their package names from resources and are logged under
                // the publisher name given here.
                quickShare(getString(R.string.share_line_package), "Line");
            }
        });
        quickShareView.setWhatsappShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quickShare(getString(R.string.share_whatsapp_package), "Whatsapp");
            }
        });
    }

    @Override
    protected void onPause() {
        // Time spent paused does not count as reading.
        readTimer.pause();
        quickShareView.unsetFacebookShareClickListener();
        quickShareView.unsetTwitterShareClickListener();
        quickShareView.unsetLineShareClickListener();
        quickShareView.unsetWhatsappShareClickListener();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_ARTICLE, PrivelorApiConfig.GSON.toJson(article));
        outState.putBoolean(STATE_FAVORITED, favorited);
        // Each delegate saves its own popup state in the same Bundle.
        shareMenuDelegate.onSaveInstanceState(outState);
        fontMenuDelegate.onSaveInstanceState(outState);
        favoriteMenuDelegate.onSaveInstanceState(outState);
        shareArticleDelegate.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate has already set favorited from the restored article, so the
        // saved flag, which may have changed locally since, overrides it.
        favorited = savedInstanceState.getBoolean(STATE_FAVORITED, favorited);
        shareMenuDelegate.onRestoreInstanceState(savedInstanceState);
        fontMenuDelegate.onRestoreInstanceState(savedInstanceState);
        favoriteMenuDelegate.onRestoreInstanceState(savedInstanceState);
        shareArticleDelegate.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        presenter.unSubscribe();
        shareArticleDelegate.dismissDialog();
        // The read log is sent only on a real close, not on rotation, and only if tracking had
        // started; readTimer.finish supplies the time read.
        if (readTracker != null && isFinishing()) {
            readTracker.sendLogArticleRead(readTimer.finish());
        }
        // The ads exist only after related articles arrived; destroyAd skips the null ones.
        destroyAd(relatedAd);
        destroyAd(sameTopicAd);
        destroyAd(sameSourceAd);
        super.onDestroy();
    }

    private void destroyAd(NativeAd ad) {
        if (ad != null) {
            ad.destroy();
        }
    }

    /**
     * The menu exists only once an article is shown: share, font size and favourite act on it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items before the article exists; notifyCompleteGetArticle rebuilds the menu once it
        // does.
        if (article == null) {
            return super.onCreateOptionsMenu(menu);
        }
        // Orders 0, 1 and 2 place favourite, font and share in that order.
        MenuItem favoriteItem = menu.add(Menu.NONE, R.id.favorite, 0, R.string.detail_menu_favorite);
        favoriteItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem fontItem = menu.add(Menu.NONE, R.id.action_menu_font, 1, R.string.detail_menu_font);
        fontItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        fontItem.setIcon(themeDrawable(R.attr.menu_font_icon));
        MenuItem shareItem = menu.add(Menu.NONE, R.id.action_menu_share, 2, R.string.detail_menu_share);
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        shareItem.setIcon(themeDrawable(R.attr.menu_share_icon));

        // The current state is passed before init hands the item to the delegate.
        favoriteMenuDelegate.toggleFavorite(favorited);
        favoriteMenuDelegate.init(favoriteItem);
        fontMenuDelegate.setArticleId(article.id);
        fontMenuDelegate.init(fontItem);
        shareMenuDelegate.init(shareItem);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The resting icons of the font and share items come from the theme, as the delegates' do.
     */
    private int themeDrawable(int attrId) {
        TypedValue typedValue = new TypedValue();
        // Passing true resolves the attribute through to the drawable resource the theme points
        // at.
        getTheme().resolveAttribute(attrId, typedValue, true);
        return typedValue.resourceId;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.favorite) {
            // The delegate receives the wanted new state, which is the opposite of the current
            // one.
            favoriteMenuDelegate.onFavoriteClick(!favorited);
            return true;
        } else if (itemId == R.id.action_menu_font) {
            fontMenuDelegate.showPopup();
            return true;
        } else if (itemId == R.id.action_menu_share) {
            shareMenuDelegate.showPopup();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opened on its own (deep link, widget), this screen is the task's root; back then goes to the
     * screen it was opened for instead of leaving the app.
     */
    @Override
    public void onBackPressed() {
        // The presenter is detached before the screen is left.
        presenter.unSubscribe();
        if (isTaskRoot()) {
            NavigationUtils.navigateBackTo(this);
        } else {
            super.onBackPressed();
        }
    }

    // region DetailView

    @Override
    public void showLoading() {
        scrollView.setVisibility(View.GONE);
        loadingView.show();
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openOriginalArticle(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        intent.putExtra(WebViewActivity.EXTRA_ARTICLE, PrivelorApiConfig.GSON.toJson(article));
        startActivity(intent);
    }

    @Override
    public void notifyFailGetArticle(RetrofitException error) {
        scrollView.setVisibility(View.GONE);
        // Retry repeats the whole load, reading the intent extras again.
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadArticle();
            }
        };
        // A network failure gets the no-network view; any other failure kind gets the no-article
        // view.
        if (error.getKind() == RetrofitException.Kind.NETWORK) {
            errorView.show(new RetryNoNetworkAttr(retry));
        } else {
            errorView.show(new RetryNoArticleAttr(retry));
        }
    }

    /**
     * Fills every part of the screen from the article. Content and related groups are appended,
     * so this runs once per screen: a second emission of the same article is ignored.
     */
    @Override
    public void notifyCompleteGetArticle(ArticleDetailResponse data) {
        if (article != null) {
            return;
        }
        article = data;
        // The server's flag seeds the local favourite state.
        favorited = data.favorited;
        errorView.hide();
        scrollView.setVisibility(View.VISIBLE);

        View.OnClickListener mediaClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMedia(v);
            }
        };
        // The thumbnail follows the show-images setting as it is when the article loads.
        thumbnailView.populate(data, settingsStore.isShowImage());
        thumbnailView.setImageClickListener(mediaClickListener);
        headerView.populate(data);
        contentView.populate(data.content, data.id);
        contentView.setImageClickListener(mediaClickListener);
        shareArticleDelegate.setArticle(data);

        // Marks the article read, fetches related groups for the same stream and starts read
        // tracking. The menu is rebuilt last, now that article is set.
        presenter.readArticle(data.id);
        presenter.requestRelatedArticles(data.id, getStreamName());
        startReadTracking(data);
        supportInvalidateOptionsMenu();
    }

    @Override
    public void notifyCompleteGetRelatedArticles(RelatedArticleResponse relatedArticleResponse) {
        // Ignored without an article, and once the groups are shown, because adding them again
        // would repeat them.
        if (article == null || relatedFacade != null) {
            return;
        }
        relatedAd = new NativeAd(this, PLACEMENT_ID);
        sameTopicAd = new NativeAd(this, PLACEMENT_ID);
        sameSourceAd = new NativeAd(this, PLACEMENT_ID);
        relatedFacade = new RelatedArticlesFacade(footerView.getRelatedContainer(),
                new RelatedArticlesLayoutManager.RelatedItemListener() {
                    @Override
                    public void onRelatedItemClick(RelatedArticleItem item, String type,
                            int position, String label) {
                        openRelatedArticle(item, position, label);
                    }
                }, relatedAd, sameTopicAd, sameSourceAd, accountHelper);
        relatedFacade.setRelatedArticles(relatedArticleResponse, article.id);
    }

    /**
     * The related groups are an extra; without them the article stays as it is.
     */
    @Override
    public void notifyFailedGetRelated(RetrofitException error) {
        footerView.getRelatedContainer().setVisibility(View.GONE);
    }

    // Favourite results arrive on the io thread the presenter ran the update on.

    @Override
    public void successFavorite() {
        // Success only broadcasts, because the icon already changed when the tap was handled.
        broadcastFavorite(true);
    }

    @Override
    public void failFavorite() {
        // Rolling back touches views, so it runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setFavorited(false);
                Toast.makeText(DetailActivity.this, R.string.network_error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void successUnFavorite() {
        broadcastFavorite(false);
    }

    @Override
    public void failUnFavorite() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setFavorited(true);
                Toast.makeText(DetailActivity.this, R.string.network_error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // endregion

    // region DetailToolbarActionTaker

    @Override
    public void favoriteNeedLogin() {
        LoginDialogFragment dialog = LoginDialogFragment.newInstance();
        dialog.setPopupClickListener(this);
        // The tag names the dialog in the fragment manager.
        dialog.show(getSupportFragmentManager(), "loginPopupDialog");
    }

    @Override
    public void favoritedArticle() {
        // Optimistic update: the flag and icon change before the request is sent, and the fail
        // callbacks undo the change.
        setFavorited(true);
        // Favourite and unfavourite send remote log codes 11 and 12.
        trackFavorite(11, "Tapped Favorite Article from detail");
        presenter.requestFavoriteArticle(article.id);
    }

    @Override
    public void unFavoritedArticle() {
        setFavorited(false);
        trackFavorite(12, "Tapped UnFavorite Article from detail");
        presenter.requestUnfavoriteArticle(article.id);
    }

    // endregion

    @Override
    public void onPopupLoginClick() {
        startActivity(LogInActivity.createIntent(this));
    }

    // region SharePopupWindow.Listener

    @Override
    public void shareToFacebook() {
        if (article != null) {
            // Each share sends remote log code 9 with the article path and the publisher before
            // leaving the screen.
            remoteLogger.sendLog(9, "article_detail/" + article.id, "Facebook");
            Intent intent = new Intent(this, ShareFacebookActivity.class);
            // The share screen receives the article as Gson JSON.
            intent.putExtra(ShareFacebookActivity.ARTICLE_DETAIL, PrivelorApiConfig.GSON.toJson(article));
            startActivity(intent);
        }
    }

    @Override
    public void shareToTwitter() {
        if (article != null) {
            remoteLogger.sendLog(9, "article_detail/" + article.id, "Twitter");
            Intent intent = new Intent(this, ShareTwitterActivity.class);
            intent.putExtra(ShareTwitterActivity.ARTICLE_DETAIL, PrivelorApiConfig.GSON.toJson(article));
            startActivity(intent);
        }
    }

    @Override
    public void shareToOtherApps() {
        if (article != null) {
            shareArticleDelegate.setArticle(article);
            shareArticleDelegate.showShareDialog();
        }
    }

    // endregion

    private void quickShare(String packageName, String publisher) {
        if (article != null) {
            remoteLogger.sendLog(9, "article_detail/" + article.id, publisher);
            // Sends the title and short url to the app with the given package.
            ShareUtils.quickShare(this, packageName, publisher, article.title, article.shortUrl);
        }
    }

    private void setFavorited(boolean favorited) {
        this.favorited = favorited;
        favoriteMenuDelegate.toggleFavorite(favorited);
        // The delegate redraws its icon only when the menu is built again.
        supportInvalidateOptionsMenu();
    }

    private void trackFavorite(int logCode, String event) {
        // For example, display name "Top Stories", a topic name "Sport" from the analytics logger
        // and the title "Goal" give "Top Stories/Sport/Goal". The remote path for article 42 reads
        // "article_detail/Top Stories:42", with value "42".
        String label = String.format("%s/%s/%s", getAxisName(),
                analytics.getAxisName(article.topics.getData()), article.title);
        appEventLogger.logAppEvent(event, SCREEN_NAME, label);
        remoteLogger.sendLog(logCode, String.format("%s/%s:%s", "article_detail", getAxisName(), article.id),
                Long.toString(article.id));
    }

    /**
     * Tells the other screens' lists, which listen while paused, that the article changed.
     */
    private void broadcastFavorite(boolean isFavorited) {
        Intent intent = new Intent(ACTION_ARTICLE_FAVORITED);
        intent.putExtra("id", article.id);
        intent.putExtra("favorited", isFavorited);
        // Local broadcasts reach only receivers registered in this app.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * A tapped image opens the image viewer; a tapped video opens the video player. The content
     * views tag what they show with its type and url.
     */
    private void openMedia(View view) {
        Object type = view.getTag(R.id.tag_type);
        Object url = view.getTag(R.id.tag_url);
        // Views without a url tag ignore the tap.
        if (url == null) {
            return;
        }
        // Anything not tagged "video", including views with no type tag, opens the image viewer.
        if ("video".equals(type)) {
            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra(VideoPlayerActivity.EXTRA_VIDEO_URL, url.toString());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ImageViewerActivity.class);
            intent.putExtra(ImageViewerActivity.EXTRA_IMAGE_URL, url.toString());
            startActivity(intent);
        }
    }

    private void openRelatedArticle(RelatedArticleItem item, int position, String label) {
        // Sends remote log code 4 with the current article and the id of the one being opened.
        remoteLogger.sendLog(4, String.format("article_detail:%s", article.id), Long.toString(item.id()));
        // The opened article gets this screen's return target, stream and display name; the group
        // label becomes its origin.
        int requestDetailFrom = getIntent().getIntExtra(EXTRA_REQUEST_DETAIL_FROM, 0);
        startActivity(createIntent(this, item.id(), getStreamName(), getAxisName(), label,
                position, requestDetailFrom));
    }

    /**
     * The read log needs the content's height, known only after layout, so the tracker is built
     * on the next frame; reading time counts from then on.
     */
    private void startReadTracking(final ArticleDetailResponse data) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // The post can run after closing has begun; then no tracker is built, so onDestroy
                // sends no read log.
                if (isFinishing()) {
                    return;
                }
                // Where the content ends depends on whether the thumbnail image is shown.
                int maxPosition = contentView.getBottomCoordinate(thumbnailView.getImageVisibility());
                // Articles without a source log a null publisher.
                String publisher = data.source != null ? data.source.name : null;
                readTracker = new ArticleReadTracker(remoteLogger, data.id,
                        getIntent().getIntExtra(EXTRA_POSITION, -1), getStreamName(), getAxisName(),
                        publisher, maxPosition);
                scrollView.setArticleReadTracker(readTracker);
                // The timer starts only here, so time before layout is not counted as reading.
                readTimer.start();
            }
        });
    }

    /**
     * Error views for a failed load; both retry the same load.
     */
    private static final class RetryNoNetworkAttr extends ErrorFullView.ErrorArticleNoNetworkAttr {
        /**
         * Both error subclasses only replace the button listener and keep the rest of their
         * parent's attributes.
         */
        private final View.OnClickListener retry;

        RetryNoNetworkAttr(View.OnClickListener retry) {
            this.retry = retry;
        }

        @Override
        public View.OnClickListener getButtonOnClickListener() {
            return retry;
        }
    }

    private static final class RetryNoArticleAttr extends ErrorFullView.ErrorNoArticleAttr {
        private final View.OnClickListener retry;

        RetryNoArticleAttr(View.OnClickListener retry) {
            this.retry = retry;
        }

        @Override
        public View.OnClickListener getButtonOnClickListener() {
            return retry;
        }
    }
}
