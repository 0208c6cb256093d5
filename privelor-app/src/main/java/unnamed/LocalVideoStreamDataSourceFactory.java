package unnamed;

import id.co.privelor.android.data.repository.videostream.local.LocalVideoStreamDataSource;
import com.squareup.sqlbrite.BriteDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalVideoStreamDataSourceFactory implements Factory<LocalVideoStreamDataSource> {
  private final DataSourceModule module;
  private final Provider<BriteDatabase> databaseProvider;

  public LocalVideoStreamDataSourceFactory(DataSourceModule module, Provider<BriteDatabase> databaseProvider) {  
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalVideoStreamDataSource get() {  
    LocalVideoStreamDataSource provided = module.provideLocalVideoStreamDataSource(databaseProvider.get());
    // A null from the module method surfaces here as a NullPointerException, so consumers can
    // treat the result as non-null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used in place of the constructor; it adds no checks beyond the
   * constructor's asserts.
   */
  public static Factory<LocalVideoStreamDataSource> create(DataSourceModule module, Provider<BriteDatabase> databaseProvider) {  
    return new LocalVideoStreamDataSourceFactory(module, databaseProvider);
  }
}
