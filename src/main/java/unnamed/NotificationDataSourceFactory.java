package unnamed;

import id.co.privelor.android.data.repository.notification.NotificationDataSource;

/**
 * Supplies NotificationDataSource. Both database providers have the same type, so constructor
 * argument order matters.
 */
public final class NotificationDataSourceFactory implements Factory<NotificationDataSource> {
  private final DataSourceModule module;
  private final Provider<Database> databaseProvider;
  private final Provider<Database> indexDatabaseProvider;

  public NotificationDataSourceFactory(DataSourceModule module, Provider<Database> databaseProvider, Provider<Database> indexDatabaseProvider) {  
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert indexDatabaseProvider != null;
    this.indexDatabaseProvider = indexDatabaseProvider;
  }

  @Override
  public NotificationDataSource get() {  
    // Main database first, then the index database, matching provideNotificationDataSource.
    NotificationDataSource provided = module.provideNotificationDataSource(databaseProvider.get(), indexDatabaseProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationDataSource> create(DataSourceModule module, Provider<Database> databaseProvider, Provider<Database> indexDatabaseProvider) {  
    return new NotificationDataSourceFactory(module, databaseProvider, indexDatabaseProvider);
  }
}
