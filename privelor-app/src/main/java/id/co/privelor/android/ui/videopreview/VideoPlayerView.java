package id.co.privelor.android.ui.videopreview;

/**
 * Display actions the presenter triggers: play a URL, show an error or release the web view.
 */
public interface VideoPlayerView {
  void defaultPlayer(String url);

  void showError();

  void destroyWebView();
}
