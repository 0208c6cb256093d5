/*
 * Builds SearchPresenter instances for Dagger from five providers, one per constructor argument.
 * The constructor stores the providers, and get asks each one for a value and passes the values to
 * the presenter constructor in the same order. create is a static shortcut to the constructor.
 * This class caches nothing, so whether the services are shared is decided by the providers it
 * receives.
 */
package id.co.privelor.android.ui.search;

import id.co.privelor.android.data.database.SearchContentManager;
import id.co.privelor.android.data.kurioapi.service.ArticleService;
import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.data.kurioapi.service.SearchService;
import id.co.privelor.android.ui.topics.UserAxisRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<UserAxisRepository> userAxisRepositoryProvider;

  private final Provider<AxisService> axisServiceProvider;

  private final Provider<SearchContentManager> searchContentManagerProvider;

  public SearchPresenter_Factory(
      Provider<SearchService> searchServiceProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<UserAxisRepository> userAxisRepositoryProvider,
      Provider<AxisService> axisServiceProvider,
      Provider<SearchContentManager> searchContentManagerProvider) {  
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is
    // accepted here and fails later, inside get.
    assert searchServiceProvider != null;
    this.searchServiceProvider = searchServiceProvider;
    assert articleServiceProvider != null;
    this.articleServiceProvider = articleServiceProvider;
    assert userAxisRepositoryProvider != null;
    this.userAxisRepositoryProvider = userAxisRepositoryProvider;
    assert axisServiceProvider != null;
    this.axisServiceProvider = axisServiceProvider;
    assert searchContentManagerProvider != null;
    this.searchContentManagerProvider = searchContentManagerProvider;
  }

  @Override
  public SearchPresenter get() {  
    // Each call builds a new presenter from the current provider values. The caller still has to
    // call initView and initRepository before using it.
    return new SearchPresenter(
        searchServiceProvider.get(), articleServiceProvider.get(), userAxisRepositoryProvider.get(), axisServiceProvider.get(), searchContentManagerProvider.get());
  }

  public static Factory<SearchPresenter> create(
      Provider<SearchService> searchServiceProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<UserAxisRepository> userAxisRepositoryProvider,
      Provider<AxisService> axisServiceProvider,
      Provider<SearchContentManager> searchContentManagerProvider) {  
    // Same as calling the constructor, with the providers in the same order.
    return new SearchPresenter_Factory(searchServiceProvider, articleServiceProvider, userAxisRepositoryProvider, axisServiceProvider, searchContentManagerProvider);
  }
}
