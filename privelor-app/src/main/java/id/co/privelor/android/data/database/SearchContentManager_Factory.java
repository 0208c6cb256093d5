/*
 * The provider is read on every get(), so managers share one helper only if the provider returns
 * the same instance each time. A manager keeps no other state.
 */
package id.co.privelor.android.data.database;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SearchContentManager on each get(), over the scoped search history helper.
 */
public final class SearchContentManager_Factory implements Factory<SearchContentManager> {
  private final Provider<SearchHistoryDBHelper> dbHelperProvider;

  public SearchContentManager_Factory(Provider<SearchHistoryDBHelper> dbHelperProvider) {  
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public SearchContentManager get() {  
    return new SearchContentManager(dbHelperProvider.get());
  }

  public static Factory<SearchContentManager> create(Provider<SearchHistoryDBHelper> dbHelperProvider) {  
    return new SearchContentManager_Factory(dbHelperProvider);
  }
}
