/*
 * Plays a YouTube embed full screen in landscape. onCreate builds a small HTML page holding one
 * iframe whose source is the "youtube_code" extra and loads it into the WebView. MyWebClient shows
 * the progress bar while a page loads and keeps the WebView from following links, and onResume and
 * onPause pass the activity lifecycle on to the WebView.
 */
package com.talrabex.privelor.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.PrivelorToolbar;

public class VideoActivity extends BaseCompatActivity  {

    WebView webView;
    ProgressBar progressBar;
    PrivelorToolbar toolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Theme, orientation and the full-screen flag are set before super.onCreate and setContentView
    // so they apply to the window before its views are inflated.
    setTheme(R.style.AppThemeVideo);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video);
    ButterKnife.inject(this);

    toolbar.setTitle("");
    toolbar.setOnBackClickListener(backClickListener);
    // The toolbar is hidden, so its back listener only matters if it is made visible later.
    toolbar.setVisibility(View.GONE);

    webView = (WebView) findViewById(R.id.webview);
    webView.setWebChromeClient(new WebChromeClient());
    webView.setWebViewClient(new MyWebClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setHorizontalScrollBarEnabled(false);
    webView.getSettings().setSupportZoom(false);

    // The extra is HTML-escaped so quotes in it cannot close the src attribute; a missing extra
    // becomes the text "null" through String.valueOf. The query asks the player to autoplay and
    // passes fs=0 and rel=0.
    String htmlVid =
        "<html><style>html, body, div, span, applet, object, iframe, video {  margin: 0; padding: 0; border: 0; font-size: 100%; font: inherit; vertical-align: baseline; }</style><body><iframe class=\"youtube-player\" "
            + "style=\"border: 0; width: 100%; height: 100%; padding:0px; margin:0px\" id=\"ytplayer\" type=\"text/html\" "
            + "src=\""
            + TextUtils.htmlEncode(String.valueOf(getIntent().getExtras().getString("youtube_code")))
            + "?autoplay=1&fs=0&rel=0\" frameborder=\"0\">\n"
            + "</iframe>"
            + "</body></html>";


    // The youtube.com base URL gives the page that origin, so relative references in the markup
    // resolve against it.
    webView.loadDataWithBaseURL("http://www.youtube.com", htmlVid, "text/html", "UTF-8", null);
  }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding resume and pause lets the WebView resume and pause its processing together
        // with the activity.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override protected String getScreenName() {
    return "Video Activity";
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.back_in, R.anim.back_out);
  }

    public class MyWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true stops the WebView from loading any URL the page navigates to, so the
            // player stays the only content.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.INVISIBLE);
            super.onPageFinished(view, url);
        }
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };
}
