package unnamed;

import id.co.privelor.android.data.repository.videodetail.local.LocalVideoDetailDataSource;
import com.squareup.sqlbrite.BriteDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalVideoDetailDataSourceFactory implements Factory<LocalVideoDetailDataSource> {
  private final DataSourceModule module;
  private final Provider<BriteDatabase> databaseProvider;

  public LocalVideoDetailDataSourceFactory(DataSourceModule module, Provider<BriteDatabase> databaseProvider) {  
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalVideoDetailDataSource get() {  
    // The database provider is consulted on every call, so whether the database is shared depends
    // entirely on how that provider behaves.
    LocalVideoDetailDataSource provided = module.provideLocalVideoDetailDataSource(databaseProvider.get());
    // Null is never returned; a null module result throws instead.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocalVideoDetailDataSource> create(DataSourceModule module, Provider<BriteDatabase> databaseProvider) {  
    return new LocalVideoDetailDataSourceFactory(module, databaseProvider);
  }
}
