/*
 * Hands Dagger an ArticleService by passing the Retrofit that retrofitProvider yields to the
 * module's provideArticleService on each get(). Nothing is cached in this class, so any reuse
 * depends on the providers and the module.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import id.co.privelor.android.data.kurioapi.service.ArticleService;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the ArticleService implementation that Retrofit builds.
 */
public final class PrivelorApiModule_ProvideArticleServiceFactory implements Factory<ArticleService> {
  private final PrivelorApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Both asserts run only with Java assertions enabled; without them a null module or provider is
   * stored and first fails inside get().
   */
  public PrivelorApiModule_ProvideArticleServiceFactory(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ArticleService get() {
    ArticleService provided = module.provideArticleService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ArticleService> create(PrivelorApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PrivelorApiModule_ProvideArticleServiceFactory(module, retrofitProvider);
  }
}
