/*
 * Shows a URL in a WebView that survives view re-creation. The fragment is retained, the WebView
 * is built once and loaded through WebViewPresenter, and it is detached and re-attached to the
 * container across pause, resume and view rebuilds. The hosting activity must implement HasToolbar
 * so the toolbar can be set up. The options menu offers up navigation and reload. When a subclass
 * reports isShareable and sets articleDetailResponse, it also offers a share popup whose choices
 * send the article as JSON to share activities or to a share dialog.
 */
package id.co.privelor.android.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.R;

import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.response.ArticleDetailResponse;
import id.co.privelor.android.ui.BaseFragment;
import id.co.privelor.android.ui.HasToolbar;
import id.co.privelor.android.ui.share.ShareArticleIntentDelegate;
import id.co.privelor.android.ui.share.ShareFacebookActivity;
import id.co.privelor.android.ui.share.ShareTwitterActivity;
import id.co.privelor.android.ui.widget.ShareActionMenuDelegate;
import id.co.privelor.android.ui.widget.SharePopupWindow;

import unnamed.AppComponent;
import timber.log.Timber;

public class WebViewFragment extends BaseFragment implements IWebView, SharePopupWindow.Listener {

    protected static final String ARG_URL = "url";
    protected static final String ARG_ARTICLE = "article";

    @Bind(R.id.web_view_container)
    FrameLayout webViewContainer;

    @Bind(R.id.action_bar)
    Toolbar toolbar;

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Created once in onCreate and kept with the retained fragment, so it keeps pointing at this
     * same instance.
     */
    private WebViewPresenter presenter;

    private String url;
    private HasToolbar toolbarHost;
    /**
     * Kept across view rebuilds because the fragment is retained; it is null only until the first
     * onViewCreated.
     */
    private WebView webView;
    /**
     * Only subclasses set this. While it is null, every share action returns without doing
     * anything.
     */
    protected ArticleDetailResponse articleDetailResponse;
    private ShareActionMenuDelegate shareMenuDelegate;
    private ShareArticleIntentDelegate shareArticleDelegate;

    public static WebViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL, url);

        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);

        return webViewFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach rather than later in onViewCreated, where toolbarHost is used.
        if (!(context instanceof HasToolbar)) {
            throw new IllegalStateException("Activity should implement " +
                    HasToolbar.class);
        }

        toolbarHost = (HasToolbar) context;
    }

    @Override
    public void onDetach() {
        toolbarHost = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Retaining the instance keeps webView and its loaded page across configuration changes,
        // so this method runs only once per fragment.
        setRetainInstance(true);

        AppComponent.obtain(getActivity())
                .inject(this);

        // Relies on arguments set by newInstance; a fragment created without them fails here.
        url = getArguments().getString(ARG_URL);

        presenter = new WebViewPresenter(this);
    }

    @Override
    public void onPause() {
        // A WebView can have only one parent. Detaching it here lets the same instance be added to
        // a later container without addView throwing.
        webViewContainer.removeView(webView);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The parent check stops a double add when onViewCreated has already attached the WebView
        // in the same cycle; after onPause detached it, it is added back.
        if ((webView != null) && (webView.getParent() == null)) {
            webViewContainer.addView(webView);
        }
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(id.co.privelor.android.R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        shareMenuDelegate = new ShareActionMenuDelegate(getActivity(), this);
        shareArticleDelegate = new ShareArticleIntentDelegate(getActivity());

        if (savedInstanceState != null) {
            shareMenuDelegate.onRestoreInstanceState(savedInstanceState);
            shareArticleDelegate.onRestoreInstanceState(savedInstanceState);
        }

        toolbarHost.setupActionBar(toolbar);

        // Only the first view creation builds and loads the WebView; later rebuilds reuse it with
        // its current page.
        if (webView == null) {
            webView = new WebView(getActivity().getApplicationContext());
            webView.setWebViewClient(new PrivelorWebViewClient());

            WebSettings settings = webView.getSettings();
            // JavaScript is turned on here, which is why onCreateView carries the
            // SetJavaScriptEnabled suppression.
            settings.setJavaScriptEnabled(true);

            presenter.openUrl(url);
        }
        // After a rebuild this is a new container; onPause has already detached the WebView from
        // the old one, so adding it is allowed.
        webViewContainer.addView(webView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both delegates write their state into the same bundle, and onViewCreated restores it
        // from there.
        shareMenuDelegate.onSaveInstanceState(outState);
        shareArticleDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void errorLoadUrl(String url) {
        // Logs the stored argument URL, while the toast shows the passed text, which from the
        // presenter is "Invalid url". The hosting activity is then closed.
        Timber.d("Failed to load url : " + this.url);
        Toast.makeText(getActivity(), url, Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(id.co.privelor.android.R.menu.menu_web_view, menu);

        MenuItem shareMenuItem = menu.findItem(R.id.action_share);
        // The menu defines the share item in every case; fragments that are not shareable simply
        // hide it.
        if (isShareable()) {
            shareMenuDelegate.init(shareMenuItem);
        } else {
            shareMenuItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            case R.id.action_share:
                shareMenuDelegate.showPopup();
                break;
            case R.id.action_reload:
                reloadPage();
                break;
        }

        // Always defers to super, so its return value is used even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    private void reloadPage() {
        // Loads the stored argument straight into the WebView, without the presenter's space
        // encoding and validity check.
        loadUrl(this.url);
    }

    protected boolean isShareable() {
        return false;
    }

    @Override
    public void shareToFacebook() {
        if (articleDetailResponse != null) {
            // Serialized with the shared Gson instance and passed in the "article_detail" extra.
            String articleInJson = PrivelorApiConfig.GSON.toJson(articleDetailResponse);

            Intent facebookIntent = new Intent(getActivity(), ShareFacebookActivity.class);
            facebookIntent.putExtra("article_detail", articleInJson);
            startActivity(facebookIntent);
        }
    }

    @Override
    public void shareToTwitter() {
        if (articleDetailResponse != null) {
            String articleInJson = PrivelorApiConfig.GSON.toJson(articleDetailResponse);

            Intent intentTwitterActivity = new Intent(getActivity(), ShareTwitterActivity.class);
            intentTwitterActivity.putExtra("article_detail", articleInJson);
            startActivity(intentTwitterActivity);
        }
    }

    @Override
    public void shareToOtherApps() {
        if (articleDetailResponse != null) {
            shareArticleDelegate.setArticle(articleDetailResponse);
            shareArticleDelegate.showShareDialog();
        }
    }

    /**
     * Shows the progress bar while a page loads. The null checks cover callbacks that arrive after
     * unbind has cleared progressBar while the retained WebView is still loading.
     */
    class PrivelorWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
            super.onPageFinished(view, url);
        }
    }
}
