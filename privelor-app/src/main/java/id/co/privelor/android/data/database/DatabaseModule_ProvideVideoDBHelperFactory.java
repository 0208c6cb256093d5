/*
 * Hands the component a VideoDBHelper. Each get() pulls a Context and a DatabaseErrorHandler from
 * their providers and passes them to DatabaseModule.provideVideoDBHelper, turning a null result
 * into a NullPointerException.
 */
package id.co.privelor.android.data.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the videostream.db helper from DatabaseModule.
 */
public final class DatabaseModule_ProvideVideoDBHelperFactory implements Factory<VideoDBHelper> {
  private final DatabaseModule module;
  private final Provider<Context> contextProvider;
  private final Provider<DatabaseErrorHandler> errorHandlerProvider;

  public DatabaseModule_ProvideVideoDBHelperFactory(DatabaseModule module, Provider<Context> contextProvider, Provider<DatabaseErrorHandler> errorHandlerProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public VideoDBHelper get() {  
    // The module is called on every get(), so whether callers share one helper depends on the
    // module and on how the component scopes this factory.
    VideoDBHelper provided = module.provideVideoDBHelper(contextProvider.get(), errorHandlerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Only stores its arguments: no Context or error handler is fetched until get() runs.
   */
  public static Factory<VideoDBHelper> create(DatabaseModule module, Provider<Context> contextProvider, Provider<DatabaseErrorHandler> errorHandlerProvider) {  
    return new DatabaseModule_ProvideVideoDBHelperFactory(module, contextProvider, errorHandlerProvider);
  }
}
