/*
 * Supplies the NotificationDbHelper to the graph. get() reads the Context from its provider and
 * passes it to DatabaseModule.provideNotificationDbHelper.
 */
package id.co.privelor.android.data.database;

import android.content.Context;
import id.co.privelor.android.data.syncnotif.NotificationDbHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the notification.db helper from DatabaseModule.
 */
public final class DatabaseModule_ProvideNotificationDbHelperFactory implements Factory<NotificationDbHelper> {
  private final DatabaseModule module;
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideNotificationDbHelperFactory(DatabaseModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationDbHelper get() {  
    // The module constructs a new helper on every call and passes no DatabaseErrorHandler, so a
    // corrupted file is not deleted by the handler the stream and video helpers use.
    NotificationDbHelper provided = module.provideNotificationDbHelper(contextProvider.get());
    // A null helper fails here, before it could be wrapped in a BriteDatabase.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationDbHelper> create(DatabaseModule module, Provider<Context> contextProvider) {  
    return new DatabaseModule_ProvideNotificationDbHelperFactory(module, contextProvider);
  }
}
