package unnamed;

import id.co.privelor.android.data.kurioapi.service.VideoService;
import id.co.privelor.android.data.repository.videodetail.remote.RemoteVideoDetailDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteVideoDetailDataSourceFactory implements Factory<RemoteVideoDetailDataSource> {
  private final DataSourceModule module;
  private final Provider<VideoService> videoServiceProvider;

  public RemoteVideoDetailDataSourceFactory(DataSourceModule module, Provider<VideoService> videoServiceProvider) {  
    assert module != null;
    this.module = module;
    // The assert guards against a null provider only when assertions are enabled.
    assert videoServiceProvider != null;
    this.videoServiceProvider = videoServiceProvider;
  }

  @Override
  public RemoteVideoDetailDataSource get() {  
    // Only the video service is supplied; unlike the remote video stream source, this one takes no
    // Context.
    RemoteVideoDetailDataSource provided = module.provideRemoteVideoDetailDataSource(videoServiceProvider.get());
    // Rejecting null here lets injection sites rely on a non-null data source.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RemoteVideoDetailDataSource> create(DataSourceModule module, Provider<VideoService> videoServiceProvider) {  
    return new RemoteVideoDetailDataSourceFactory(module, videoServiceProvider);
  }
}
