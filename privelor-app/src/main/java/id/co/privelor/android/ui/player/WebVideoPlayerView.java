/*
 * Callbacks the presenter uses to play a checked URL or report a failure.
 */
package id.co.privelor.android.ui.player;

public interface WebVideoPlayerView {
  void showError();

  void defaultPlayer(String videoSrc);
}
