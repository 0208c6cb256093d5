/*
 * Listens for YouTube player state changes and starts playback as soon as a video has loaded; load
 * errors are only logged, and other events are ignored.
 */
package id.co.privelor.android.ui.videodetail;

import java.lang.ref.WeakReference;

import timber.log.Timber;
import com.google.android.youtube.player.YouTubePlayer;

public class YoutubePlayerStateChangedListener implements YouTubePlayer.PlayerStateChangeListener {

  /**
   * The weak reference lets the player be collected while this listener is still registered;
   * onLoaded then does nothing.
   */
  private WeakReference<YouTubePlayer> playerRef;

  public YoutubePlayerStateChangedListener(YouTubePlayer player) {
    playerRef = new WeakReference<>(player);
  }

  @Override public void onLoading() {

  }

  @Override public void onLoaded(String videoId) {
    YouTubePlayer player = playerRef.get();
    if (player != null) {
      player.play();
    }
  }

  @Override public void onAdStarted() {

  }

  @Override public void onVideoStarted() {

  }

  @Override public void onVideoEnded() {

  }

  @Override public void onError(YouTubePlayer.ErrorReason error) {
    Timber.i("Failed to load video.");
  }
}
