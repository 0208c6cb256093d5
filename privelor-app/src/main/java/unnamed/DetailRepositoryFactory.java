package unnamed;

import id.co.privelor.android.data.repository.detail.DetailRepository;
import id.co.privelor.android.data.repository.detail.local.LocalDetailDataSource;
import id.co.privelor.android.data.repository.detail.remote.RemoteDetailDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailRepositoryFactory implements Factory<DetailRepository> {
  private final DataSourceModule module;
  private final Provider<LocalDetailDataSource> localDataSourceProvider;
  private final Provider<RemoteDetailDataSource> remoteDataSourceProvider;

  public DetailRepositoryFactory(DataSourceModule module, Provider<LocalDetailDataSource> localDataSourceProvider, Provider<RemoteDetailDataSource> remoteDataSourceProvider) {  
    // These asserts check only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later inside get().
    assert module != null;
    this.module = module;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public DetailRepository get() {  
    DetailRepository provided = module.provideDetailRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get());
    // Rejects a null result with a NullPointerException, so callers of get() never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DetailRepository> create(DataSourceModule module, Provider<LocalDetailDataSource> localDataSourceProvider, Provider<RemoteDetailDataSource> remoteDataSourceProvider) {  
    return new DetailRepositoryFactory(module, localDataSourceProvider, remoteDataSourceProvider);
  }
}
