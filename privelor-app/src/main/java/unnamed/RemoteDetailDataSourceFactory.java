package unnamed;

import id.co.privelor.android.data.kurioapi.service.ArticleService;
import id.co.privelor.android.data.repository.detail.remote.RemoteDetailDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDetailDataSourceFactory implements Factory<RemoteDetailDataSource> {
  private final DataSourceModule module;
  private final Provider<ArticleService> articleServiceProvider;

  public RemoteDetailDataSourceFactory(DataSourceModule module, Provider<ArticleService> articleServiceProvider) {  
    assert module != null;
    this.module = module;
    assert articleServiceProvider != null;
    this.articleServiceProvider = articleServiceProvider;
  }

  @Override
  public RemoteDetailDataSource get() {  
    // Only the article service is passed through; unlike the remote stream source, no Context is
    // needed.
    RemoteDetailDataSource provided = module.provideRemoteDetailDataSource(articleServiceProvider.get());
    // Null module results are converted into a NullPointerException, so the factory's output is
    // always non-null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RemoteDetailDataSource> create(DataSourceModule module, Provider<ArticleService> articleServiceProvider) {  
    return new RemoteDetailDataSourceFactory(module, articleServiceProvider);
  }
}
