package unnamed;

import android.content.Context;

import id.co.privelor.android.data.kurioapi.service.AdsService;
import id.co.privelor.android.data.kurioapi.service.ArticleService;
import id.co.privelor.android.data.kurioapi.service.ExploreService;
import id.co.privelor.android.data.kurioapi.service.FeedService;
import id.co.privelor.android.data.kurioapi.service.InAppService;
import id.co.privelor.android.data.repository.stream.remote.RemoteStreamDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteStreamDataSourceFactory implements Factory<RemoteStreamDataSource> {
  private final DataSourceModule module;
  private final Provider<Context> contextProvider;
  private final Provider<FeedService> feedServiceProvider;
  private final Provider<ArticleService> articleServiceProvider;
  private final Provider<AdsService> adsServiceProvider;
  private final Provider<InAppService> inAppServiceProvider;
  private final Provider<ExploreService> exploreServiceProvider;

  /**
   * Provider parameters are ordered context, feed, article, ads, in-app, explore; create()
   * forwards them in the same order, and the asserts check them only when assertions are enabled.
   */
  public RemoteStreamDataSourceFactory(DataSourceModule module, Provider<Context> contextProvider, Provider<FeedService> feedServiceProvider, Provider<ArticleService> articleServiceProvider, Provider<AdsService> adsServiceProvider, Provider<InAppService> inAppServiceProvider, Provider<ExploreService> exploreServiceProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert feedServiceProvider != null;
    this.feedServiceProvider = feedServiceProvider;
    assert articleServiceProvider != null;
    this.articleServiceProvider = articleServiceProvider;
    assert adsServiceProvider != null;
    this.adsServiceProvider = adsServiceProvider;
    assert inAppServiceProvider != null;
    this.inAppServiceProvider = inAppServiceProvider;
    assert exploreServiceProvider != null;
    this.exploreServiceProvider = exploreServiceProvider;
  }

  @Override
  public RemoteStreamDataSource get() {  
    // Providers are queried left to right in the module method's parameter order, in-app before
    // explore; because every argument has a distinct type, a reordering mistake here fails to
    // compile rather than mixing services up.
    RemoteStreamDataSource provided = module.provideRemoteStreamDataSource(contextProvider.get(), feedServiceProvider.get(), articleServiceProvider.get(), adsServiceProvider.get(), inAppServiceProvider.get(), exploreServiceProvider.get());
    // Turning a null into a NullPointerException makes the failure happen at construction time
    // rather than at first use of the data source.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RemoteStreamDataSource> create(DataSourceModule module, Provider<Context> contextProvider, Provider<FeedService> feedServiceProvider, Provider<ArticleService> articleServiceProvider, Provider<AdsService> adsServiceProvider, Provider<InAppService> inAppServiceProvider, Provider<ExploreService> exploreServiceProvider) {  
    return new RemoteStreamDataSourceFactory(module, contextProvider, feedServiceProvider, articleServiceProvider, adsServiceProvider, inAppServiceProvider, exploreServiceProvider);
  }
}
