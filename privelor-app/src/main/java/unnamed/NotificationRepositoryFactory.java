package unnamed;

import id.co.privelor.android.data.repository.notification.NotificationDataSource;
import id.co.privelor.android.data.repository.notification.NotificationRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final DataSourceModule module;
  private final Provider<NotificationDataSource> notificationDataSourceProvider;

  public NotificationRepositoryFactory(DataSourceModule module, Provider<NotificationDataSource> notificationDataSourceProvider) {  
    // Null arguments are caught here only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert notificationDataSourceProvider != null;
    this.notificationDataSourceProvider = notificationDataSourceProvider;
  }

  @Override
  public NotificationRepository get() {  
    // The data source provider is called first, so any failure building the data source propagates
    // out of get() before a repository is made.
    NotificationRepository provided = module.provideNotificationRepository(notificationDataSourceProvider.get());
    // Enforces non-null output: a null repository from the module throws NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationRepository> create(DataSourceModule module, Provider<NotificationDataSource> notificationDataSourceProvider) {  
    return new NotificationRepositoryFactory(module, notificationDataSourceProvider);
  }
}
