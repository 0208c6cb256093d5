package unnamed;

import id.co.privelor.android.data.repository.notification.NotificationDataSource;
import com.squareup.sqlbrite.BriteDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationDataSourceFactory implements Factory<NotificationDataSource> {
  private final DataSourceModule module;
  private final Provider<BriteDatabase> databaseProvider;
  /**
   * Same type as databaseProvider; only its position as the second argument tells the module which
   * database it is.
   */
  private final Provider<BriteDatabase> indexDatabaseProvider;

  public NotificationDataSourceFactory(DataSourceModule module, Provider<BriteDatabase> databaseProvider, Provider<BriteDatabase> indexDatabaseProvider) {  
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert indexDatabaseProvider != null;
    this.indexDatabaseProvider = indexDatabaseProvider;
  }

  @Override
  public NotificationDataSource get() {  
    // The result is typed as the interface, so callers do not see which implementation the module
    // chose; null results are rejected below.
    NotificationDataSource provided = module.provideNotificationDataSource(databaseProvider.get(), indexDatabaseProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationDataSource> create(DataSourceModule module, Provider<BriteDatabase> databaseProvider, Provider<BriteDatabase> indexDatabaseProvider) {  
    return new NotificationDataSourceFactory(module, databaseProvider, indexDatabaseProvider);
  }
}
