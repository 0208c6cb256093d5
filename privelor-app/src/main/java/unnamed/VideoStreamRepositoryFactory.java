package unnamed;

import id.co.privelor.android.data.repository.videostream.VideoStreamRepository;
import id.co.privelor.android.data.repository.videostream.local.LocalVideoStreamDataSource;
import id.co.privelor.android.data.repository.videostream.remote.RemoteVideoStreamDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoStreamRepositoryFactory implements Factory<VideoStreamRepository> {
  private final DataSourceModule module;
  private final Provider<LocalVideoStreamDataSource> localVideoStreamDataSourceProvider;
  private final Provider<RemoteVideoStreamDataSource> remoteVideoStreamDataSourceProvider;

  public VideoStreamRepositoryFactory(DataSourceModule module, Provider<LocalVideoStreamDataSource> localVideoStreamDataSourceProvider, Provider<RemoteVideoStreamDataSource> remoteVideoStreamDataSourceProvider) {  
    assert module != null;
    this.module = module;
    assert localVideoStreamDataSourceProvider != null;
    this.localVideoStreamDataSourceProvider = localVideoStreamDataSourceProvider;
    assert remoteVideoStreamDataSourceProvider != null;
    this.remoteVideoStreamDataSourceProvider = remoteVideoStreamDataSourceProvider;
  }

  @Override
  public VideoStreamRepository get() {  
    // Both providers are invoked on every call, so repeated get() calls share data sources only if
    // those providers return shared instances.
    VideoStreamRepository provided = module.provideVideoStreamRepository(localVideoStreamDataSourceProvider.get(), remoteVideoStreamDataSourceProvider.get());
    // A null from the module becomes a NullPointerException with a fixed message, rather than a
    // null repository for the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory method taking the constructor's parameters in the same order.
   */
  public static Factory<VideoStreamRepository> create(DataSourceModule module, Provider<LocalVideoStreamDataSource> localVideoStreamDataSourceProvider, Provider<RemoteVideoStreamDataSource> remoteVideoStreamDataSourceProvider) {  
    return new VideoStreamRepositoryFactory(module, localVideoStreamDataSourceProvider, remoteVideoStreamDataSourceProvider);
  }
}
