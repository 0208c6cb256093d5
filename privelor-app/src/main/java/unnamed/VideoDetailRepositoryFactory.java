package unnamed;

import id.co.privelor.android.data.repository.videodetail.VideoDetailRepository;
import id.co.privelor.android.data.repository.videodetail.local.LocalVideoDetailDataSource;
import id.co.privelor.android.data.repository.videodetail.remote.RemoteVideoDetailDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoDetailRepositoryFactory implements Factory<VideoDetailRepository> {
  private final DataSourceModule module;
  private final Provider<LocalVideoDetailDataSource> localVideoDetailDataSourceProvider;
  private final Provider<RemoteVideoDetailDataSource> remoteVideoDetailDataSourceProvider;

  public VideoDetailRepositoryFactory(DataSourceModule module, Provider<LocalVideoDetailDataSource> localVideoDetailDataSourceProvider, Provider<RemoteVideoDetailDataSource> remoteVideoDetailDataSourceProvider) {  
    // Arguments are checked only by assert, which does nothing unless assertions are enabled; a
    // null then surfaces as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert localVideoDetailDataSourceProvider != null;
    this.localVideoDetailDataSourceProvider = localVideoDetailDataSourceProvider;
    assert remoteVideoDetailDataSourceProvider != null;
    this.remoteVideoDetailDataSourceProvider = remoteVideoDetailDataSourceProvider;
  }

  @Override
  public VideoDetailRepository get() {  
    // Local is resolved before remote, so a failure building the local source means the remote
    // provider is never called.
    VideoDetailRepository provided = module.provideVideoDetailRepository(localVideoDetailDataSourceProvider.get(), remoteVideoDetailDataSourceProvider.get());
    // Null results throw rather than propagate, so injected repositories are never null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VideoDetailRepository> create(DataSourceModule module, Provider<LocalVideoDetailDataSource> localVideoDetailDataSourceProvider, Provider<RemoteVideoDetailDataSource> remoteVideoDetailDataSourceProvider) {  
    return new VideoDetailRepositoryFactory(module, localVideoDetailDataSourceProvider, remoteVideoDetailDataSourceProvider);
  }
}
