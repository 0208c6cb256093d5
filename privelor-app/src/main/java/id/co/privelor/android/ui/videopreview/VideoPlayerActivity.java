/*
 * Plays a video full screen by loading its URL in a WebView. onCreate injects the presenter, binds
 * the views and passes the URL from the intent to the presenter, which calls back into
 * defaultPlayer or showError. Back presses also go through the presenter, which destroys the
 * WebView and then finishes the activity.
 */
package id.co.privelor.android.ui.videopreview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.BaseActivity;

import unnamed.AppComponent;
import timber.log.Timber;

public class VideoPlayerActivity extends BaseActivity
    implements VideoPlayerRouter, VideoPlayerView {

  public static final String EXTRA_VIDEO_URL = "video_src";

  VideoPlayerPresenter presenter;

  @Bind(R.id.webview) WebView webview;

  @SuppressLint("SetJavaScriptEnabled") @Override protected void onCreate(
      Bundle savedInstanceState) {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_detail_preview);
    // Injection and binding must come before presenter.init and loadVideo, since presenter and
    // webview stay null until then.
    AppComponent.obtain(this).inject(this);
    ButterKnife.bind(this);
    presenter.init(this, this);

    String url = getIntent().getStringExtra(EXTRA_VIDEO_URL);

    presenter.loadVideo(url);

    webview.setWebChromeClient(new WebChromeClient());
    webview.setWebViewClient(new MyWebClient());
    webview.getSettings().setJavaScriptEnabled(true);
    webview.setHorizontalScrollBarEnabled(false);
    webview.setHorizontalScrollBarEnabled(false);
    webview.getSettings().setSupportZoom(false);
  }

  /**
   * After the toast, the screen closes through the same path as a back press.
   */
  @Override public void showError() {
    Toast.makeText(this, "Sorry Invalid Video URL", Toast.LENGTH_SHORT).show();
    presenter.onBackClick();
  }

  /**
   * Does not call super; the presenter finishes the activity after destroying the WebView.
   */
  @Override public void onBackPressed() {
    presenter.onBackClick();
  }

  @Override public void destroyWebView() {
    webview.destroy();
  }

  @Override public void defaultPlayer(String url) {
    webview.loadUrl(url);
  }

  @Override public void goToPrevious() {
    finish();
  }

  /**
   * Setting any WebViewClient keeps link navigation inside this WebView; this one only adds
   * logging of the start and finish URLs.
   */
  public class MyWebClient extends WebViewClient {
    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      Timber.i("Load video url : %s", url);
    }

    @Override public void onPageFinished(WebView view, String url) {
      Timber.i("Load video finished, url : %s", url);
      super.onPageFinished(view, url);
    }
  }
}
