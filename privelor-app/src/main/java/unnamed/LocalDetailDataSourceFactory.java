package unnamed;

import id.co.privelor.android.data.repository.detail.local.LocalDetailDataSource;
import com.squareup.sqlbrite.BriteDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalDetailDataSourceFactory implements Factory<LocalDetailDataSource> {
  private final DataSourceModule module;
  private final Provider<BriteDatabase> databaseProvider;
  /**
   * Has the same type as databaseProvider, so the only thing distinguishing the two databases is
   * position: this one always becomes the second argument.
   */
  private final Provider<BriteDatabase> otherDatabaseProvider;

  public LocalDetailDataSourceFactory(DataSourceModule module, Provider<BriteDatabase> databaseProvider, Provider<BriteDatabase> otherDatabaseProvider) {  
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert otherDatabaseProvider != null;
    this.otherDatabaseProvider = otherDatabaseProvider;
  }

  @Override
  public LocalDetailDataSource get() {  
    // Both databases are fetched in argument order before the module is called; a null result is
    // turned into a NullPointerException below.
    LocalDetailDataSource provided = module.provideLocalDetailDataSource(databaseProvider.get(), otherDatabaseProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocalDetailDataSource> create(DataSourceModule module, Provider<BriteDatabase> databaseProvider, Provider<BriteDatabase> otherDatabaseProvider) {  
    return new LocalDetailDataSourceFactory(module, databaseProvider, otherDatabaseProvider);
  }
}
