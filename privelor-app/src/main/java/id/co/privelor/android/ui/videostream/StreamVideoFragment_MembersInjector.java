/*
 * Dagger members injector that fills the fragment's injected fields. It runs the parent class's
 * injector first, then takes one instance from each provider and assigns it to the matching field.
 * create is a static factory that calls the constructor.
 */
package id.co.privelor.android.ui.videostream;

import id.co.privelor.android.data.repository.videostream.VideoStreamRepository;
import id.co.privelor.android.data.repository.videostream.local.LocalVideoStreamDataSource;
import id.co.privelor.android.data.repository.videostream.remote.RemoteVideoStreamDataSource;
import id.co.privelor.android.ui.videodetail.YoutubePlaybackLogger;
import id.co.privelor.android.ui.widget.ViewPagerPageFragment;

import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class StreamVideoFragment_MembersInjector implements MembersInjector<StreamVideoFragment> {

  private final MembersInjector<ViewPagerPageFragment> parentMembersInjector;

  private final Provider<LocalVideoStreamDataSource> localDataSourceProvider;

  private final Provider<RemoteVideoStreamDataSource> remoteDataSourceProvider;

  private final Provider<LogSender> analyticsLoggerProvider;

  private final Provider<YoutubePlaybackLogger> playbackLoggerProvider;

  private final Provider<VideoStreamRepository> videoStreamRepositoryProvider;

  public StreamVideoFragment_MembersInjector(
      MembersInjector<ViewPagerPageFragment> parentMembersInjector,
      Provider<LocalVideoStreamDataSource> localDataSourceProvider,
      Provider<RemoteVideoStreamDataSource> remoteDataSourceProvider,
      Provider<LogSender> analyticsLoggerProvider,
      Provider<YoutubePlaybackLogger> playbackLoggerProvider,
      Provider<VideoStreamRepository> videoStreamRepositoryProvider) {
    // These asserts reject null providers only when Java assertions are enabled at runtime.
    assert parentMembersInjector != null;
    this.parentMembersInjector = parentMembersInjector;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    assert playbackLoggerProvider != null;
    this.playbackLoggerProvider = playbackLoggerProvider;
    assert videoStreamRepositoryProvider != null;
    this.videoStreamRepositoryProvider = videoStreamRepositoryProvider;
  }

  @Override
  public void injectMembers(StreamVideoFragment instance) {
    // An explicit check, so a null target fails with a clear message even when assertions are off.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so fields from ViewPagerPageFragment are set before this
    // class's own fields.
    parentMembersInjector.injectMembers(instance);
    // Each get() call follows the binding's scope, so it may give a new instance or a shared one.
    instance.localDataSource = localDataSourceProvider.get();
    instance.remoteDataSource = remoteDataSourceProvider.get();
    instance.analyticsLogger = analyticsLoggerProvider.get();
    instance.playbackLogger = playbackLoggerProvider.get();
    instance.videoStreamRepository = videoStreamRepositoryProvider.get();
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<StreamVideoFragment> create(
      MembersInjector<ViewPagerPageFragment> parentMembersInjector,
      Provider<LocalVideoStreamDataSource> localDataSourceProvider,
      Provider<RemoteVideoStreamDataSource> remoteDataSourceProvider,
      Provider<LogSender> analyticsLoggerProvider,
      Provider<YoutubePlaybackLogger> playbackLoggerProvider,
      Provider<VideoStreamRepository> videoStreamRepositoryProvider) {
    return new StreamVideoFragment_MembersInjector(parentMembersInjector, localDataSourceProvider, remoteDataSourceProvider, analyticsLoggerProvider, playbackLoggerProvider, videoStreamRepositoryProvider);
  }
}
