package unnamed;

import android.content.Context;

import id.co.privelor.android.data.kurioapi.service.VideoService;
import id.co.privelor.android.data.repository.videostream.remote.RemoteVideoStreamDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteVideoStreamDataSourceFactory implements Factory<RemoteVideoStreamDataSource> {
  private final DataSourceModule module;
  private final Provider<Context> contextProvider;
  private final Provider<VideoService> videoServiceProvider;

  public RemoteVideoStreamDataSourceFactory(DataSourceModule module, Provider<Context> contextProvider, Provider<VideoService> videoServiceProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert videoServiceProvider != null;
    this.videoServiceProvider = videoServiceProvider;
  }

  @Override
  public RemoteVideoStreamDataSource get() {  
    // Context is fetched before the video service, matching the module method's parameter order;
    // both are re-fetched on each call, so reuse depends on the providers.
    RemoteVideoStreamDataSource provided = module.provideRemoteVideoStreamDataSource(contextProvider.get(), videoServiceProvider.get());
    // A null from the module throws NullPointerException, so callers never get a null data source.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RemoteVideoStreamDataSource> create(DataSourceModule module, Provider<Context> contextProvider, Provider<VideoService> videoServiceProvider) {  
    return new RemoteVideoStreamDataSourceFactory(module, contextProvider, videoServiceProvider);
  }
}
