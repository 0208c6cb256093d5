/*
 * Shows one article's detail on tablets. It reads the article id and stream position from the
 * launching intent, fetches the article detail with an authenticated ArticleService, then builds
 * the toolbar menu and loads the article into the web view. The favorite flag is read and written
 * through ArticleFavoriteWrapper, which keeps the detail response and any article found in the
 * cached stream in step, and each change is sent to the server and rolled back on failure. Night
 * mode, the share panel and the Facebook and Twitter share overlays all refresh the toolbar by
 * clearing its menu and rerunning setupToolbar. The loading flag blocks menu actions from launch
 * until the first page has finished loading.
 */
package com.talrabex.privelor.activity.tablet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.talrabex.privelor.R;
import com.talrabex.privelor.activity.BaseCompatActivity;
import com.talrabex.privelor.activity.TwitterActivity;
import com.talrabex.privelor.api.AuthenticatedRestAdapterFactory;
import com.talrabex.privelor.helper.AbsStreamDataHandler;
import com.talrabex.privelor.helper.ShareHelper;
import com.talrabex.privelor.helper.TabletDataHandlerManager;
import com.talrabex.privelor.model.ShareObject;
import com.talrabex.privelor.ui.FacebookShareDialog;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.ui.ShareView;
import com.talrabex.privelor.ui.TabletFloatingShareView;
import com.talrabex.privelor.ui.TabletWebview;
import com.talrabex.privelor.ui.TwitterShareDialog;
import com.talrabex.privelor.ui.listener.ShareListener;
import com.talrabex.privelor.util.AnalyticsManager;
import com.talrabex.privelor.util.FacebookManager;
import com.talrabex.privelor.util.LogUtils;
import com.talrabex.privelor.util.PrefUtil;
import com.talrabex.privelor.util.PropertiesBuilder;
import com.talrabex.privelor.util.Util;
import com.talrabex.privelor.util.prefs.UserPref;

import id.co.privelor.api.LameCallback;
import id.co.privelor.api.model.entity.ArticleEntity;
import id.co.privelor.api.model.response.ArticleDetailResponse;
import id.co.privelor.api.model.response.SuccessResponse;
import id.co.privelor.api.model.response.TabletStreamResponse;
import id.co.privelor.api.services.ArticleService;

import retrofit.RetrofitError;
import retrofit.client.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself with its ShareView as both Hideable and Shareable; onHide, onFacebookShare,
 * onTwitterShare and onOtherAppsShare fulfil those roles.
 */
public class TabletDetailActivity extends BaseCompatActivity implements ShareView.Hideable, ShareView.Shareable {

    /**
     * Bound by the generated view injector in onCreate; null before that and after its reset.
     */
    PrivelorToolbar toolbar;
    FrameLayout loadingView;
    TabletWebview webView;
    ShareView shareView;
    TabletFloatingShareView floatingShareView;

    /**
     * Taken from the intent; any value at or below zero makes the activity finish.
     */
    private long articleId;
    /**
     * Type and id locate the cached stream handler, while type and name go to web view tracking,
     * analytics and ShareHelper.
     */
    private String axisType;
    private long axisId;
    String axisName;
    /**
     * Created with the user's access token in loadArticleFromIntent and reused for the favorite
     * add and remove requests.
     */
    private ArticleService articleService;

    /**
     * Replaced on every setupToolbar call, so it always wraps the current favorite menu item.
     */
    FavoriteButtonWrapper favoriteButton;

    /**
     * Set only when the detail request succeeds; the toolbar, web view and share code read it
     * after that point.
     */
    ArticleDetailResponse articleDetail;

    private UiLifecycleHelper facebookHelper;

    /**
     * The Facebook or Twitter share overlay currently added to contentLayout, or null when none is
     * shown; hideShareView removes it.
     */
    RelativeLayout shareDialog;
    /**
     * The window's android.R.id.content frame, looked up in setupWebView; share overlays are added
     * to it, so they need setupWebView to have run.
     */
    FrameLayout contentLayout;
    /**
     * The same object held in the tablet stream handler's page, or null when the intent had no
     * complete stream position.
     */
    ArticleEntity article;
    ArticleFavoriteWrapper favoriteWrapper;

    /**
     * Rebuilt by every setupToolbar call in the fixed order share, theme, favorite, so indices 0,
     * 1 and 2 name those items.
     */
    List<MenuItem> menuItems;

    /**
     * Lets the Facebook callback pass the activity where this would mean the anonymous callback.
     */
    Activity activity;

    /**
     * True from loadArticleFromIntent until the web view's first onPageFinished; while true, the
     * share, theme and favorite menu items do nothing.
     */
    boolean loading;

    /**
     * Starts the article request before setContentView and view injection; the response handlers
     * touch views, so they rely on the response being handled after onCreate has bound them.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        loadArticleFromIntent();

        activity = this;
        setContentView(R.layout.activity_tablet_detail);
        ButterKnife.inject(this);
        shareView.setShareable(this);
        shareView.setHideAble(this);
        // The status callback here does nothing; the share flow passes its own callback in
        // onFacebookShare.
        facebookHelper = new UiLifecycleHelper(this, new Session.StatusCallback() {
            @Override
            public void call(Session session, SessionState state, Exception exception) {
            }
        });
        facebookHelper.onCreate(savedInstanceState);
    }

    @Override
    protected String getScreenName() {
        return "TabletDetailActivity";
    }

    /**
     * Reads the launch extras, optionally looks the article up in the cached stream, and requests
     * the detail from the server. It returns right after finish() when the id is invalid or no
     * stream handler is found, so no request is made in those cases.
     */
    private void loadArticleFromIntent() {
        loading = true;
        articleId = getIntent().getLongExtra("article_id", -1);
        // A missing extra yields the default -1, which fails this check just like an explicit 0.
        if (articleId <= 0) {
            LogUtils.logWarning("TabletDetailActivity", "Invalid extra article id");
            finish();
            return;
        }

        String axisType = getIntent().getStringExtra("axis_type");
        long axisId = getIntent().getLongExtra("axis_id", -1);
        String axisName = getIntent().getStringExtra("axis_name");

        this.axisType = axisType;
        this.axisId = axisId;
        this.axisName = axisName;

        int pageIndex = getIntent().getIntExtra("page_index", -1);
        int articleIndexInPage = getIntent().getIntExtra("article_index_in_page", -1);

        // The stream lookup runs only when every position extra is present. For example, axis_type
        // set, axis_id 5, page_index 2 and article_index_in_page 1 pick the second article of the
        // third page; any missing extra leaves article null.
        if (axisType != null && axisId > -1 && pageIndex > -1 && articleIndexInPage > -1) {
            AbsStreamDataHandler dataHandler;

            try {
                dataHandler = TabletDataHandlerManager.getInstance().getHandler(axisType, axisId);
            } catch (TabletDataHandlerManager.NotFoundException e) {
                finish();
                return;
            }

            //noinspection unchecked
            List streamItems = dataHandler.getItems();
            // The handler's list is raw, so each item is cast to a page. pageIndex and
            // articleIndexInPage must be valid indexes into the current items and into that page's
            // articles, since get is called on them directly.
            TabletStreamResponse.Page page = (TabletStreamResponse.Page) streamItems.get(pageIndex);

            List<? extends ArticleEntity> articleEntities = page.getArticles().getData();
            article = articleEntities.get(articleIndexInPage);

        }
        UserPref userPref;

        // If UserPref reports the user as unauthenticated, the catch below signs out and no
        // request is sent.
        try {
            userPref = new UserPref(this);
            articleService = AuthenticatedRestAdapterFactory.createAuthenticated(this, userPref.getAccessToken())
                    .create(ArticleService.class);

            // The request is asynchronous. Success hands off to handleArticleDetail, and each
            // failure kind (HTTP, conversion, network) ends in onArticleLoadFailed.
            articleService.getArticle(articleId, new LameCallback<ArticleDetailResponse>("TabletDetailActivity") {

                @Override
                public void success(ArticleDetailResponse articleDetailResponse, Response response) {
                    handleArticleDetail(articleDetailResponse, response);
                }

                // Order matters: favoriteWrapper must exist before setupToolbar reads it for the
                // favorite icon, and articleDetail before showArticle uses it.
                public void handleArticleDetail(ArticleDetailResponse detailResponse, Response response) {
                    super.success(detailResponse, response);
                    articleDetail = detailResponse;

                    // The stream article, when present, takes priority when reading the favorite
                    // flag; see ArticleFavoriteWrapper.
                    favoriteWrapper = new ArticleFavoriteWrapper(detailResponse, article);

                    setupToolbar();

                    showArticle();
                }

                @Override
                protected void onHttpFailure(RetrofitError error) {
                    super.onHttpFailure(error);
                    onArticleLoadFailed();
                }

                @Override
                protected void onConversionFailure(RetrofitError error) {
                    super.onConversionFailure(error);
                    onArticleLoadFailed();
                }

                @Override
                protected void onNetworkFailure(RetrofitError error) {
                    super.onNetworkFailure(error);
                    onArticleLoadFailed();
                }
            });
        } catch (UserPref.UserUnauthenticatedException e) {
            Util.signOut(this);
        }
    }

    /**
     * Shared by all three failure handlers: shows a short toast, then closes the activity.
     */
    private void onArticleLoadFailed() {
        Toast.makeText(getApplicationContext(), "Gagal memuat artikel.", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Back first closes an open share panel or share overlay, and only leaves the activity when
     * neither is present.
     */
    @Override
    public void onBackPressed() {
        if (shareView.isShown()) {
            hideShareView();
        } else if (shareDialog != null) {
            hideShareView();
        } else {

            super.onBackPressed();
        }
    }

    /**
     * Request code 702 matches the one onTwitterShare uses to start TwitterActivity. On RESULT_OK
     * the returned token pair is saved and onTwitterShare runs again, so data must be non-null in
     * that case. Every result, including 702, is then forwarded to the Facebook helper so its
     * login and permission flows can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 702 && resultCode == RESULT_OK) {
            String oauthToken = data.getStringExtra("key_ouauth_token");
            String oauthTokenSecret = data.getStringExtra("key_ouauth_token_secret");
            PrefUtil.getPrefs(this).edit()
                    .putString("twitterAccessToken", oauthToken)
                    .putString("twitterAccessTokenSecret", oauthTokenSecret)
                    .apply();
            onTwitterShare();
        }
        facebookHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes the toolbar's navigation icon through onBackPressed, so a tap closes share UI before
     * leaving the activity.
     */
    private View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    /**
     * Builds the menu from scratch on each call. inflateMenu appends to the existing menu, so
     * every caller after the first clears the menu beforehand. It replaces menuItems and
     * favoriteButton, leaving older references pointing at removed items, and it needs
     * favoriteWrapper, which exists only after the detail response.
     */
    void setupToolbar() {
        toolbar.setBackButtonVisibility(View.GONE);
        toolbar.setNavigationOnClickListener(navigationClickListener);
        toolbar.inflateMenu(R.menu.fragment_article_detail);
        toolbar.setTitleHorizontalOffset(48.0F);
        menuItems = new ArrayList<>();
        menuItems.add(toolbar.getMenu().findItem(R.id.menu_item_share));
        menuItems.add(toolbar.getMenu().findItem(R.id.menu_item_theme));
        menuItems.add(toolbar.getMenu().findItem(R.id.menu_item_favorite));

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_item_share:
                        // The share icon mirrors the panel: share-off while shown, plain share
                        // when hidden. Hiding also rebuilds the toolbar through onHide.
                        if (!loading) {
                            if (shareView.isShown()) {
                                menuItems.get(0).setIcon(R.drawable.ic_share_white_24dp);
                                hideShareView();
                            } else {
                                menuItems.get(0).setIcon(R.drawable.ic_share_off_white_24dp);
                                shareView.show();
                            }
                            AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Article Detail")
                                    .put("action", "Tapped Share Article")
                                    .put("label", "Share").build());
                        }
                        break;
                    case R.id.menu_item_theme:
                        if (!loading) {
                            AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Article Detail/" + articleDetail.getTitle())
                                    .put("action", "Tapped Night Mode")
                                    .put("label", "Night Mode").build());
                            // This only flips the stored preference; the toolbar and page are
                            // restyled by preferenceChangeListener, not here.
                            PrefUtil.toggleNightMode(getApplicationContext());
                        }
                        break;
                    case R.id.menu_item_favorite:
                        if (!loading) {
                            toggleFavorite();
                        }
                        break;
                    default:
                        // Only the three items of fragment_article_detail are expected; any other
                        // id throws.
                        throw new IllegalStateException("Illegal state on menu item");
                }
                return false;
            }
        });

        // Night mode picks a dark toolbar with grey and light icons, and day mode a light toolbar
        // with dark icons. Both branches overwrite the share icon, which resets any share-off
        // state set by the click handler.
        if (PrefUtil.isNightMode(this)) {
            menuItems.get(0).setIcon(R.drawable.ic_share_grey_24dp);
            menuItems.get(1).setIcon(R.drawable.ic_invert_colors_white_24dp);
            toolbar.setBackgroundColor(getResources().getColor(R.color.bg_dark));
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_close_grey600_24dp));
            toolbar.setTitleTextColor(getResources().getColor(R.color.text_color_light));
            floatingShareView.setBackgroundResource(R.color.bg_dark);
        } else {
            menuItems.get(0).setIcon(R.drawable.ic_share_white_24dp);
            menuItems.get(1).setIcon(R.drawable.ic_invert_colors_black_24dp);
            toolbar.setBackgroundColor(getResources().getColor(R.color.text_color_light));
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_close_black_24dp));
            toolbar.setTitleTextColor(getResources().getColor(R.color.bg_dark));
            floatingShareView.setBackgroundResource(R.color.text_color_light);
        }
        // The icon is chosen from favoriteWrapper, so it follows the stream article's flag when
        // that article was found.
        favoriteButton = new FavoriteButtonWrapper(menuItems.get(2), PrefUtil.isNightMode(this));
        favoriteButton.setFavoriteIcon(favoriteWrapper.isFavorited());
    }

    /**
     * Guests only see a toast. For signed-in users the flag is flipped locally first,
     * syncFavoriteState sends it to the server, and the toolbar is rebuilt so the icon changes at
     * once. For example, an unfavorited article gets the filled orange icon, and returns to the
     * outline icon only if the add request fails.
     */
    public void toggleFavorite() {
        if (PrefUtil.isGuest(this)) {
            Toast.makeText(getApplicationContext(), "Sign In untuk menambahkan artikel ke laman Favorites.", Toast.LENGTH_SHORT).show();
        } else {
            if (!favoriteWrapper.isFavorited()) {
                AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Article Detail")
                        .put("action", "Tapped Favorited Article from Detail")
                        .put("label", axisName + "/" + articleDetail.getSource().getName() + "/" + articleDetail.getTitle())
                        .build());
                Toast.makeText(getApplicationContext(), "Artikel ditambahkan ke laman Favorites.", Toast.LENGTH_SHORT).show();
                favoriteWrapper.setFavorited(true);
            } else {
                AnalyticsManager.sendEvent(new PropertiesBuilder().put("category", "Article Detail/" + articleDetail.getTitle())
                        .put("action", "Tapped Unfavorited Article from Detail")
                        .put("label", "Unfavorited").build());
                Toast.makeText(getApplicationContext(), "Artikel dihapus dari laman Favorites.", Toast.LENGTH_SHORT).show();
                favoriteWrapper.setFavorited(false);
            }
            syncFavoriteState();
            toolbar.getMenu().clear();
            setupToolbar();
        }
    }

    /**
     * Sends the state just set locally: add when favorited, remove otherwise. On failure, each
     * callback writes the opposite value back and updates favoriteButton, reading that field when
     * the failure arrives, so it reaches the instance from the latest setupToolbar.
     */
    private void syncFavoriteState() {
        if (favoriteWrapper.isFavorited()) {

            articleService.addArticleFavorite(articleId, new LameCallback<SuccessResponse>("TabletDetailActivity") {
                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    favoriteWrapper.setFavorited(false);
                    favoriteButton.setFavoriteIcon(false);
                }
            });
        } else {
            articleService.removeArticleFavorite(articleId, new LameCallback<SuccessResponse>("TabletDetailActivity") {
                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    favoriteWrapper.setFavorited(true);
                    favoriteButton.setFavoriteIcon(true);
                }
            });
        }
    }

    /**
     * Reacts only to the key_night_mode entry, stored as an int where 1 means night mode; any
     * other value, including a missing entry (default 0), means day.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    if (key.equals("key_night_mode")) {
                        boolean isNightMode = sharedPreferences.getInt("key_night_mode", 0) == 1;
                        setNightMode(isNightMode);
                    }
                }
            };

    @Override
    public void onResume() {
        super.onResume();

        // Registered only while resumed, so a change made while paused is not delivered here.
        // setupToolbar and onPageFinished still read the preference directly when they next run.
        PrefUtil.getPrefs(this).registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();

        PrefUtil.getPrefs(this).unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    /**
     * Rebuilds the toolbar, which reads the preference itself, and passes the new mode to the web
     * view.
     */
    private void setNightMode(boolean isNightMode) {

        toolbar.getMenu().clear();
        setupToolbar();
        webView.setNightMode2(isNightMode);

    }

    /**
     * Pairs the detail response's article with the stream's article (fallbackArticle, may be
     * null). Reads prefer the stream article, and writes go to both so the two objects keep the
     * same flag.
     */
    static class ArticleFavoriteWrapper {
        private ArticleEntity article;
        private ArticleEntity fallbackArticle;

        ArticleFavoriteWrapper(ArticleEntity article, ArticleEntity fallbackArticle) {
            this.article = article;
            this.fallbackArticle = fallbackArticle;
        }

        /**
         * When both objects exist and disagree, the stream article's value wins.
         */
        public boolean isFavorited() {
            if (fallbackArticle != null) {
                return fallbackArticle.isFavorited();
            }
            return article.isFavorited();
        }

        public void setFavorited(boolean shouldFavorite) {
            if (fallbackArticle != null) {
                fallbackArticle.setFavorited(shouldFavorite);
            }
            article.setFavorited(shouldFavorite);
        }
    }

    /**
     * Sets the favorite menu item's icon: filled orange when favorited, otherwise an outline icon
     * that is white in night mode and orange in day mode.
     */
    static class FavoriteButtonWrapper {
        private final MenuItem menuItem;
        private boolean nightMode;
        private final int activeIcon =
                R.drawable.ic_favorite_orange_24dp;
        private int inactiveIcon =
                R.drawable.ic_favorite_outline_orange_24dp;
        private boolean pending = false;

        /**
         * Applies the night mode at once, so inactiveIcon is correct before the first
         * setFavoriteIcon call.
         */
        private FavoriteButtonWrapper(MenuItem menuItem, boolean nightMode) {
            this.menuItem = menuItem;
            this.nightMode = nightMode;

            setNightMode(nightMode);
        }

        public void setFavoriteIcon(boolean isFavorite) {
            if (isFavorite) {
                this.menuItem.setIcon(activeIcon);
            } else {
                this.menuItem.setIcon(inactiveIcon);
            }
        }

        public void setNightMode(boolean isNightMode) {
            this.nightMode = isNightMode;
            if (isNightMode) {
                inactiveIcon =
                        R.drawable.ic_favorite_outline_white_24dp;
            } else {
                inactiveIcon =
                        R.drawable.ic_favorite_outline_orange_24dp;
            }
        }
    }

    /**
     * Hides the panel if visible, removes and forgets any overlay, then calls onHide, whose
     * toolbar rebuild restores the plain share icon. When nothing is shown, both checks skip and
     * only the toolbar is rebuilt.
     */
    final void hideShareView() {
        if (shareView.isShown()) {
            shareView.hide();
        }
        if (shareDialog != null) {
            contentLayout.removeView(shareDialog);
            shareDialog = null;
        }
        onHide();
    }

    /**
     * Runs once the detail is stored. It gives the article and tracking labels to the web view,
     * records the screen in both analytics calls, then configures and loads the web view. The
     * screen name joins stream, source and title with slashes, for example "Article
     * Detail/News/Daily/Title".
     */
    final void showArticle() {
        webView.setArticle(articleDetail);
        webView.setTracking(axisType, axisName);
        AnalyticsManager.sendScreen("Article Detail/" + axisName + "/" +
                articleDetail.getSource().getName() + "/" + articleDetail.getTitle());

        AnalyticsManager.sendScreenToMixpanel("Article Detail", new PropertiesBuilder()
                .put("categoryName", axisName)
                .put("categoryType", axisType)
                .put("articleTitle", articleDetail.getTitle())
                .put("isFavorite", articleDetail.isFavorited() ? "Yes" : "No")
                .put("fromPage", "Organic")
                .put("sourceName", articleDetail.getSource().getName())
                .put("deviceType", "Tablet")
                .build());

        setupWebView();
    }

    /**
     * Registered with the web view under the name AndroidFunction; it only holds the context it
     * was given.
     */
    public class PrivelorJavaScripInterface {
        private Context context;

        public PrivelorJavaScripInterface(Context c) {
            context = c;
        }
    }

    /**
     * Shows the loading overlay when a page starts and hides it when the page finishes.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Clearing the flag here is what enables the share, theme and favorite menu items.
            loading = false;
            loadingView.setVisibility(View.GONE);

            // The current night-mode preference is applied to every page that finishes loading.
            webView.setNightMode2(PrefUtil.isNightMode(getApplicationContext()));
        }

        // Always returns true, so no link navigates inside this web view. Only URLs containing the
        // fixed substring are opened with an ACTION_VIEW intent; all others are ignored.
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            if (url.contains("mykurio")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Also assigns contentLayout and attaches the floating share buttons, so the share overlays
     * cannot be opened before this runs. The client is set before loadArticle so the first load's
     * start and finish callbacks reach webViewClient. The JavaScript interface is added only on
     * API 17 and above.
     */
    @SuppressLint("AddJavascriptInterface")
    private void setupWebView() {
        contentLayout = (FrameLayout) findViewById(android.R.id.content);

        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(webViewClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new PrivelorJavaScripInterface(this),
                    "AndroidFunction");
        }
        webView.loadArticle();

        // Sets the favorite icon from the detail response's own flag, on top of the icon
        // setupToolbar chose from favoriteWrapper.
        if (articleDetail != null && articleDetail.isFavorited()) {
            menuItems.get(2).setIcon(R.drawable.ic_favorite_orange_24dp);
        }

        floatingShareView.setOnFbShareClickListener(facebookShareClickListener);
        floatingShareView.setOnTwShareClickListener(twitterShareClickListener);
        floatingShareView.setOnViewOriginalWebsite(originalWebsiteClickListener);
    }

    private View.OnClickListener facebookShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onFacebookShare();
        }
    };
    private View.OnClickListener twitterShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onTwitterShare();
        }
    };
    /**
     * Opens the article's source URL through Util.openWebView and logs stream, source and title as
     * the event label.
     */
    private View.OnClickListener originalWebsiteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Util.openWebView(getApplicationContext(), articleDetail.getUrl());

            AnalyticsManager.sendEvent(new PropertiesBuilder()
                    .put("category", "Article Detail")
                    .put("action", "Tapped Origninal Article")
                    .put("label", axisName + "/" + articleDetail.getSource().getName() + "/" + articleDetail.getTitle())
                    .build());
        }
    };


    /**
     * Rebuilding the toolbar resets the share icon and reapplies the theme and favorite icons
     * after the share UI closes.
     */
    @Override
    public void onHide() {
        toolbar.getMenu().clear();
        setupToolbar();
    }

    /**
     * Opens a Facebook session through FacebookManager. Once the session is open, the overlay is
     * shown only if publish_actions is already granted; otherwise a publish permission request is
     * made and no overlay is added in that call. The overlay fills the content frame and is stored
     * in shareDialog so back and hideShareView can remove it.
     */
    @Override
    public void onFacebookShare() {
        FacebookManager.openSession(this, true, new Session.StatusCallback() {
            @Override
            public void call(Session session, SessionState state, Exception exception) {
                if (session.isOpened()) {
                    //request publish permission
                    List<String> permissions = Arrays.asList("publish_actions");
                    if (!Util.containsAll(permissions, session.getPermissions())) {
                        session.requestNewPublishPermissions(new Session.NewPermissionsRequest(activity, permissions));
                    } else {
                        shareDialog = new FacebookShareDialog(getApplicationContext());
                        ShareObject shareObject = new ShareObject();
                        shareObject.session = session;
                        shareObject.detailResponse = articleDetail;
                        shareObject.listener = shareListener;
                        ((FacebookShareDialog) shareDialog).setSocialShare(shareObject);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        contentLayout.addView(shareDialog, lp);
                    }

                } else {
                    LogUtils.logInfo("TabletDetailActivity", "Facebook session not opened.");
                }
            }
        }, FacebookManager.permissions);
    }


    /**
     * With an empty token or secret, it starts TwitterActivity for request 702, and
     * onActivityResult saves the result and calls back here. With both present, it adds the
     * Twitter share overlay over the content frame.
     */
    @Override
    public void onTwitterShare() {
        String oauthToken = PrefUtil.getTwitterAccessToken(this);
        String oauthTokenSecret = PrefUtil.getTwitterAccessTokenSecret(this);

        //start twitterActivity
        if (oauthToken.isEmpty() || oauthTokenSecret.isEmpty()) {
            startActivityForResult(new Intent(this, TwitterActivity.class), 702);
        } else {
            shareDialog = new TwitterShareDialog(this);
            ShareObject shareObject = new ShareObject();
            shareObject.detailResponse = articleDetail;
            shareObject.listener = shareListener;
            ((TwitterShareDialog) shareDialog).setSocialShare(shareObject);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            contentLayout.addView(shareDialog, lp);
        }
    }

    /**
     * Passed to both overlays. Every outcome closes the share UI, and a chosen target is also
     * shown briefly as a toast.
     */
    ShareListener shareListener = new ShareListener() {
        @Override
        public void onShareClicked(View view) {
            hideShareView();
        }

        @Override
        public void onShareTargetSelected(View view, String target) {
            Toast.makeText(view.getContext(), target, Toast.LENGTH_SHORT).show();
            hideShareView();
        }

        @Override
        public void onShareCancelled(View view) {
            hideShareView();
        }
    };

    /**
     * Hands title, short and full URLs, stream name and type, and source name to ShareHelper, then
     * calls showShareDialog.
     */
    @Override
    public void onOtherAppsShare() {
        new ShareHelper(this, articleId, articleDetail.getTitle(), articleDetail.getShortUrl(),
                articleDetail.getUrl(), axisName, axisType, articleDetail.getSource().getName())
                .showShareDialog();
    }
}
