/*
 * Turns YouTube player play, pause and stop callbacks into start and stop analytics events sent
 * through the LogSender. setPlaybackLoggerData must supply the player and video before playback
 * begins. The playing flag pairs each start event with at most one stop event, so repeated
 * onPlaying or onPaused calls send nothing. pushPlaybackLog closes an open start when the viewed
 * video changes. Missing video or player data is reported to the crash reporter instead of being
 * thrown.
 */
package id.co.privelor.android.ui.videodetail;

import id.co.privelor.android.data.kurioapi.model.response.VideoResponse;
import id.co.privelor.android.data.logging.VideoStartPropertyLog;
import id.co.privelor.android.data.logging.VideoStopPropertyLog;

import unnamed.CrashReporter;
import unnamed.LogSender;
import timber.log.Timber;
import com.google.android.youtube.player.YouTubePlayer;

public class YoutubePlaybackLogger implements YouTubePlayer.PlaybackEventListener {

  private VideoResponse video;
  private YouTubePlayer player;
  private String referrer;
  private String categoryName;
  private int playlistPosition;
  private String streamName;
  /**
   * True between a sent start event and its stop event; it keeps duplicate callbacks from sending
   * duplicate events.
   */
  private boolean playing;
  private boolean autoPlay;

  LogSender logSender;

  public YoutubePlaybackLogger(LogSender logSender) {
    this.logSender = logSender;
  }

  @Override public void onPlaying() {
    if (!playing) {
      playing = true;
      // video must already be set here, since its id is read before sendStartLog checks it.
      Timber.i("Playing video : %s...", video.id());
      sendStartLog();
    }
  }

  @Override public void onPaused() {
    if (playing) {
      playing = false;
      Timber.i("Stopping video : %s...", video.id());
      sendStopLog();
    }
  }

  @Override public void onStopped() {
    if (playing) {
      playing = false;
      Timber.i("Stopping video : %s...", video.id());
      sendStopLog();
    }
  }

  @Override public void onBuffering(boolean isBuffering) {

  }

  @Override public void onSeekTo(int timeMillis) {

  }

  /**
   * Stores the values that later start and stop events carry; call it before playback begins.
   */
  public void setPlaybackLoggerData(YouTubePlayer player, VideoResponse video,
      String referrer, String categoryName, String streamName, boolean autoPlay
      , int playlistPosition) {
    this.player = player;
    this.video = video;
    this.referrer = referrer;
    this.categoryName = categoryName;
    this.streamName = streamName;
    this.autoPlay = autoPlay;
    this.playlistPosition = playlistPosition;
  }

  /**
   * Sends a stop event only while the current video is still playing. Call it before
   * setPlaybackLoggerData replaces the data, or the stop event would carry the new video's fields.
   */
  public void pushPlaybackLog() {
    if (video != null && playing) {
      Timber.i("Switching viewed video, stopping previous video...");
      onStopped();
    }
  }

  private void sendStartLog() {
    try {
      if (video == null) {
        throw new NullPointerException("Video data is null.");
      } else if (player == null) {
        throw new NullPointerException("Player is null.");
      } else {
        // The event payload encodes the flag as 1 or 0 rather than as a boolean.
        int isAutoPlay = (autoPlay ? 1 : 0);
        // Position is reported in whole seconds: a getCurrentTimeMillis of 65400 becomes 65
        // through integer division.
        VideoStartPropertyLog startLog = new VideoStartPropertyLog(video.id(),
            referrer, categoryName, playlistPosition,
            video.duration(), player.getCurrentTimeMillis() / 1000L, isAutoPlay,
            video.channel().name());
        // 111: start video event
        logSender.sendLog(111, streamName, startLog.getJsonObject());
      }
    } catch (NullPointerException | IllegalStateException error) {
      // Covers the explicit null checks, a null channel and an IllegalStateException from the
      // player; the event is then skipped, not retried.
      CrashReporter.logNonFatalCrash(error);
    }
  }

  /**
   * Mirrors sendStartLog for the stop event, without the auto-play flag; the time value is where
   * playback stopped.
   */
  private void sendStopLog() {
    try {
      if (video == null) {
        throw new NullPointerException("Video data is null.");
      } else if (player == null) {
        throw new NullPointerException("Player is null.");
      } else {
        VideoStopPropertyLog stopLog = new VideoStopPropertyLog(video.id(),
            referrer, categoryName, playlistPosition,
            video.duration(), player.getCurrentTimeMillis() / 1000L, video.channel().name());
        // 112: stop video event
        logSender.sendLog(112, streamName, stopLog.getJsonObject());
      }
    } catch (NullPointerException | IllegalStateException error) {
      CrashReporter.logNonFatalCrash(error);
    }
  }
}
