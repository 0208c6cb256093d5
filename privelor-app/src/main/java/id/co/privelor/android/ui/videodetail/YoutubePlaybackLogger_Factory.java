/*
 * Dagger Factory that builds a new YoutubePlaybackLogger on each get call, taking the LogSender
 * from the injected provider at that moment.
 */
package id.co.privelor.android.ui.videodetail;

import unnamed.LogSender;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class YoutubePlaybackLogger_Factory implements Factory<YoutubePlaybackLogger> {
  private final Provider<LogSender> logSenderProvider;

  public YoutubePlaybackLogger_Factory(Provider<LogSender> logSenderProvider) {
    assert logSenderProvider != null;
    this.logSenderProvider = logSenderProvider;
  }

  /**
   * Each call yields a separate logger, so callers never share playing state.
   */
  @Override public YoutubePlaybackLogger get() {
    YoutubePlaybackLogger instance = new YoutubePlaybackLogger(logSenderProvider.get());
    return instance;
  }

  public static Factory<YoutubePlaybackLogger> create(Provider<LogSender> logSenderProvider) {
    return new YoutubePlaybackLogger_Factory(logSenderProvider);
  }
}
