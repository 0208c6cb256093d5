/*
 * Supplies the graph's DatabaseErrorHandler. get() reads the Context from its provider and passes
 * it to DatabaseModule.provideDatabaseErrorHandle, which returns a handler bound to that context.
 */
package id.co.privelor.android.data.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the corruption handler shared by the stream and video helpers.
 */
public final class DatabaseModule_ProvideDatabaseErrorHandleFactory implements Factory<DatabaseErrorHandler> {
  private final DatabaseModule module;
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseErrorHandleFactory(DatabaseModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseErrorHandler get() {  
    // The handler keeps this Context. On corruption it takes only the file name from the database
    // path, for example "stream.db" from a full path, and passes that name to
    // Context.deleteDatabase.
    DatabaseErrorHandler provided = module.provideDatabaseErrorHandle(contextProvider.get());
    // A missing handler fails here, before any helper is built with it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DatabaseErrorHandler> create(DatabaseModule module, Provider<Context> contextProvider) {  
    return new DatabaseModule_ProvideDatabaseErrorHandleFactory(module, contextProvider);
  }
}
