package unnamed;

import id.co.privelor.android.data.repository.stream.StreamRepository;
import id.co.privelor.android.data.repository.stream.local.LocalStreamDataSource;
import id.co.privelor.android.data.repository.stream.remote.RemoteStreamDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StreamRepositoryFactory implements Factory<StreamRepository> {
  private final DataSourceModule module;
  private final Provider<LocalStreamDataSource> localStreamDataSourceProvider;
  private final Provider<RemoteStreamDataSource> remoteStreamDataSourceProvider;

  public StreamRepositoryFactory(DataSourceModule module, Provider<LocalStreamDataSource> localStreamDataSourceProvider, Provider<RemoteStreamDataSource> remoteStreamDataSourceProvider) {  
    assert module != null;
    this.module = module;
    assert localStreamDataSourceProvider != null;
    this.localStreamDataSourceProvider = localStreamDataSourceProvider;
    assert remoteStreamDataSourceProvider != null;
    this.remoteStreamDataSourceProvider = remoteStreamDataSourceProvider;
  }

  @Override
  public StreamRepository get() {  
    // The local source is requested before the remote one, so an exception while building the
    // local source stops get() before the remote one is created.
    StreamRepository provided = module.provideStreamRepository(localStreamDataSourceProvider.get(), remoteStreamDataSourceProvider.get());
    // Runtime enforcement of the module method's non-null contract.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StreamRepository> create(DataSourceModule module, Provider<LocalStreamDataSource> localStreamDataSourceProvider, Provider<RemoteStreamDataSource> remoteStreamDataSourceProvider) {  
    return new StreamRepositoryFactory(module, localStreamDataSourceProvider, remoteStreamDataSourceProvider);
  }
}
