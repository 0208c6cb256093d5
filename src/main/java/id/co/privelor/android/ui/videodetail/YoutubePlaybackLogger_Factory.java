package id.co.privelor.android.ui.videodetail;

import unnamed.LogSender;
import unnamed.cgj;
import unnamed.cpg;

/**
 * Each get() builds a new logger, so every caller gets its own playing state.
 */
public final class YoutubePlaybackLogger_Factory implements cgj<YoutubePlaybackLogger> {
  private final cpg<LogSender> logSenderProvider;

  public YoutubePlaybackLogger_Factory(cpg<LogSender> logSenderProvider) {
    assert logSenderProvider != null;
    this.logSenderProvider = logSenderProvider;
  }

  @Override public YoutubePlaybackLogger get() {
    // The LogSender is fetched from the provider on each get().
    YoutubePlaybackLogger instance = new YoutubePlaybackLogger(logSenderProvider.get());
    return instance;
  }

  public static cgj<YoutubePlaybackLogger> create(cpg<LogSender> logSenderProvider) {
    return new YoutubePlaybackLogger_Factory(logSenderProvider);
  }
}
