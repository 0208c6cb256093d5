/*
 * Plays a video by loading its URL into a JavaScript-enabled WebView and shows a progress bar
 * while pages load. The URL arrives in the arguments built by createArgs. onViewCreated binds the
 * views, configures the WebView and hands the URL to WebVideoPlayerPresenter, which calls back
 * defaultPlayer for a valid URL or showError otherwise.
 */
package id.co.privelor.android.ui.player;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.ui.BaseFragment;

import timber.log.Timber;

public class WebVideoPlayerFragment extends BaseFragment implements WebVideoPlayerView {

  private WebVideoPlayerPresenter presenter;

  @Bind(R.id.web_view) WebView webView;
  @Bind(R.id.progress_view) ProgressBar progressBar;

  /**
   * The "video_src" key must match the one read in onViewCreated.
   */
  public static Bundle createArgs(String videoSrc) {
    final Bundle bundle = new Bundle();
    bundle.putString("video_src", videoSrc);
    return bundle;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before any view exists so it is ready when onViewCreated calls loadVideo.
    this.presenter = new WebVideoPlayerPresenter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Not attached here; the fragment's container receives the view afterwards.
    View view = inflater.inflate(R.layout.fragment_web_video_player, container, false);
    return view;
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Must precede any use of webView or progressBar, which stay null until bound.
    ButterKnife.bind(this, view);

    webView.setWebChromeClient(new WebChromeClient());
    webView.setWebViewClient(new MyWebClient());
    webView.getSettings().setJavaScriptEnabled(true);

    webView.setHorizontalScrollBarEnabled(false);
    webView.setHorizontalScrollBarEnabled(false);
    webView.getSettings().setSupportZoom(false);

    // getArguments() is null unless the fragment was given a bundle, such as one from createArgs,
    // and the call would throw here.
    presenter.loadVideo(getArguments().getString("video_src"));
  }

  @Override public void showError() {
    Toast.makeText(getActivity(), "Sorry Invalid Video URL", Toast.LENGTH_SHORT).show();
  }

  @Override public void defaultPlayer(String url) {
    webView.loadUrl(url);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The WebView is destroyed together with the view, so it cannot be used again once the view is
    // gone.
    webView.destroy();
  }

  /**
   * Web client that logs page loads and shows the progress bar while a page loads.
   */
  public class MyWebClient extends WebViewClient {

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      Timber.i("Load video url : %s", url);
      progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returning false lets the WebView itself load every navigated URL; this method only logs it.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Timber.i("Overloading url : %s", url);
      return false;
    }

    @Override public void onPageFinished(WebView view, String url) {
      Timber.i("Load video finished, url : %s", url);
      super.onPageFinished(view, url);
      progressBar.setVisibility(View.GONE);
    }

  }
}
