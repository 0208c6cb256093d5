package unnamed;

import id.co.privelor.android.data.repository.stream.local.LocalStreamDataSource;
import com.squareup.sqlbrite.BriteDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalStreamDataSourceFactory implements Factory<LocalStreamDataSource> {
  private final DataSourceModule module;
  private final Provider<BriteDatabase> databaseProvider;

  public LocalStreamDataSourceFactory(DataSourceModule module, Provider<BriteDatabase> databaseProvider) {  
    // These asserts only fire when assertions are enabled; without them a null provider is kept
    // and fails on the first get().
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalStreamDataSource get() {  
    LocalStreamDataSource provided = module.provideLocalStreamDataSource(databaseProvider.get());
    // Enforces the non-null contract: a null module result becomes a NullPointerException instead
    // of reaching callers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocalStreamDataSource> create(DataSourceModule module, Provider<BriteDatabase> databaseProvider) {  
    return new LocalStreamDataSourceFactory(module, databaseProvider);
  }
}
