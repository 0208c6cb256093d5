/*
 * Lets the injector build FavoritesPresenter, whose constructor is package-private, by holding a
 * provider of ArticleService and passing whatever it yields to that constructor.
 */
package id.co.privelor.android.ui.favorites;

import id.co.privelor.android.data.kurioapi.service.ArticleService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new FavoritesPresenter on each get from the current article service.
 */
public final class FavoritesPresenter_Factory implements Factory<FavoritesPresenter> {
  private final Provider<ArticleService> articleServiceProvider;

  public FavoritesPresenter_Factory(Provider<ArticleService> articleServiceProvider) {
    // Java asserts run only when assertions are enabled, so with them off a null provider is
    // stored and fails only at the first get.
    assert articleServiceProvider != null;
    this.articleServiceProvider = articleServiceProvider;
  }

  @Override
  public FavoritesPresenter get() {
    return new FavoritesPresenter(articleServiceProvider.get());
  }

  public static Factory<FavoritesPresenter> create(Provider<ArticleService> articleServiceProvider) {
    return new FavoritesPresenter_Factory(articleServiceProvider);
  }
}
