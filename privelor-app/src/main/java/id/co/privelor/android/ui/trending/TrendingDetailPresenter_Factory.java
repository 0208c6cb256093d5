/*
 * Builds TrendingDetailPresenter for Dagger: each get call creates a new presenter from the
 * current value of each of the four providers, passed in the constructor's order of trending
 * service, article service, account helper and settings.
 */
package id.co.privelor.android.ui.trending;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.service.ArticleService;
import id.co.privelor.android.data.kurioapi.trending.TrendingService;

import unnamed.AppSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrendingDetailPresenter_Factory implements Factory<TrendingDetailPresenter> {
  private final Provider<TrendingService> trendingServiceProvider;
  private final Provider<ArticleService> articleServiceProvider;
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<AppSettings> settingsProvider;

  public TrendingDetailPresenter_Factory(
      Provider<TrendingService> trendingServiceProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AppSettings> settingsProvider) {
    // These null checks run only with assertions enabled; otherwise a null provider only shows up
    // when get is called.
    assert trendingServiceProvider != null;
    this.trendingServiceProvider = trendingServiceProvider;
    assert articleServiceProvider != null;
    this.articleServiceProvider = articleServiceProvider;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  /**
   * The providers are read on every call, so any sharing of instances is decided by the providers,
   * not here.
   */
  @Override
  public TrendingDetailPresenter get() {
    return new TrendingDetailPresenter(
        trendingServiceProvider.get(),
        articleServiceProvider.get(),
        accountHelperProvider.get(),
        settingsProvider.get());
  }

  /**
   * Static entry point that wraps the four providers in a new factory.
   */
  public static Factory<TrendingDetailPresenter> create(
      Provider<TrendingService> trendingServiceProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AppSettings> settingsProvider) {
    return new TrendingDetailPresenter_Factory(
        trendingServiceProvider, articleServiceProvider, accountHelperProvider, settingsProvider);
  }
}
