/*
 * Adds sharing to the web page fragment. newInstance stores the article JSON next to the URL,
 * onCreate parses it into articleDetailResponse after the base setup, and isShareable turns the
 * share menu item on.
 */
package id.co.privelor.android.ui.webview;

import android.os.Bundle;

import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.response.ArticleDetailResponse;

public class WebViewShareableFragment extends WebViewFragment {
    @Override
    protected boolean isShareable() {
        return true;
    }

    public static WebViewShareableFragment newInstance(String url, String articleToShare) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL, url);
        bundle.putString(ARG_ARTICLE, articleToShare);

        WebViewShareableFragment webViewShareableFragment = new WebViewShareableFragment();
        webViewShareableFragment.setArguments(bundle);

        return webViewShareableFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String articleJson = getArguments().getString(ARG_ARTICLE);
        // Malformed JSON makes Gson throw here. A null string gives null, which leaves every share
        // action doing nothing.
        articleDetailResponse = PrivelorApiConfig.GSON.fromJson(articleJson, ArticleDetailResponse.class);
    }
}
