/*
 * Supplies the SearchHistoryDBHelper to the graph. get() reads the Context from its provider and
 * passes it to DatabaseModule.provideSearchHistoryDBHelper.
 */
package id.co.privelor.android.data.database;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the search history helper from DatabaseModule.
 */
public final class DatabaseModule_ProvideSearchHistoryDBHelperFactory implements Factory<SearchHistoryDBHelper> {
  private final DatabaseModule module;
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideSearchHistoryDBHelperFactory(DatabaseModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchHistoryDBHelper get() {  
    // The module constructs a new helper from the context alone, with no corruption handler, and
    // DatabaseModule builds no BriteDatabase over it.
    SearchHistoryDBHelper provided = module.provideSearchHistoryDBHelper(contextProvider.get());
    // A null from the module fails here instead of reaching a caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SearchHistoryDBHelper> create(DatabaseModule module, Provider<Context> contextProvider) {  
    return new DatabaseModule_ProvideSearchHistoryDBHelperFactory(module, contextProvider);
  }
}
