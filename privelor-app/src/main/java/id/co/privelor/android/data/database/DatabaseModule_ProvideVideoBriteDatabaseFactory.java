/*
 * Hands the component a BriteDatabase for videostream.db. Each get() pulls a SqlBrite and a
 * VideoDBHelper from their providers and passes them to DatabaseModule.provideVideoBriteDatabase,
 * rejecting a null result.
 */
package id.co.privelor.android.data.database;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Wraps the videostream.db helper in a new BriteDatabase on each get().
 */
public final class DatabaseModule_ProvideVideoBriteDatabaseFactory implements Factory<BriteDatabase> {
  private final DatabaseModule module;
  private final Provider<SqlBrite> sqlBriteProvider;
  private final Provider<VideoDBHelper> helperProvider;

  public DatabaseModule_ProvideVideoBriteDatabaseFactory(DatabaseModule module, Provider<SqlBrite> sqlBriteProvider, Provider<VideoDBHelper> helperProvider) {  
    // These asserts run only when the VM enables assertions. Otherwise a null argument is stored
    // and first fails with a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert sqlBriteProvider != null;
    this.sqlBriteProvider = sqlBriteProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public BriteDatabase get() {  
    // Java evaluates arguments left to right, so the SqlBrite provider is asked before the helper
    // provider.
    BriteDatabase provided = module.provideVideoBriteDatabase(sqlBriteProvider.get(), helperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BriteDatabase> create(DatabaseModule module, Provider<SqlBrite> sqlBriteProvider, Provider<VideoDBHelper> helperProvider) {  
    return new DatabaseModule_ProvideVideoBriteDatabaseFactory(module, sqlBriteProvider, helperProvider);
  }
}
