/*
 * Supplies the StreamDBHelper. get() reads the Context and the DatabaseErrorHandler from their
 * providers and passes both to DatabaseModule.provideStreamDBHelper.
 */
package id.co.privelor.android.data.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the stream.db helper from DatabaseModule.
 */
public final class DatabaseModule_ProvideStreamDBHelperFactory implements Factory<StreamDBHelper> {
  private final DatabaseModule module;
  private final Provider<Context> contextProvider;
  private final Provider<DatabaseErrorHandler> errorHandlerProvider;

  public DatabaseModule_ProvideStreamDBHelperFactory(DatabaseModule module, Provider<Context> contextProvider, Provider<DatabaseErrorHandler> errorHandlerProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public StreamDBHelper get() {  
    // The module goes through StreamDBHelper.getInstance rather than a constructor, unlike the
    // notification and search helpers. The handler passed in is the one that deletes a corrupted
    // file, so stream data is rebuilt empty after corruption.
    StreamDBHelper provided = module.provideStreamDBHelper(contextProvider.get(), errorHandlerProvider.get());
    // A null helper fails here, before provideBriteDatabase could wrap it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Takes the same three arguments as the constructor.
   */
  public static Factory<StreamDBHelper> create(DatabaseModule module, Provider<Context> contextProvider, Provider<DatabaseErrorHandler> errorHandlerProvider) {  
    return new DatabaseModule_ProvideStreamDBHelperFactory(module, contextProvider, errorHandlerProvider);
  }
}
