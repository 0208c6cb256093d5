/*
 * Fills the injectable fields of a DetailActivity. It first hands the instance to the injector for
 * BaseContentActivity, then sets seven of its own fields, each from a Provider held since
 * construction. Every injectMembers call asks each provider for a value with get(), so whether
 * objects are shared between activities depends on the providers. Instances come from create(),
 * which passes its arguments straight to the constructor.
 */
package id.co.privelor.android.ui.detail;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.service.ArticleService;
import id.co.privelor.android.data.repository.detail.DetailRepository;
import id.co.privelor.android.ui.BaseContentActivity;

import unnamed.AnalyticsTracker;
import unnamed.AppSettings;
import unnamed.GoogleAnalyticsLogger;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DetailActivity_MembersInjector implements MembersInjector<DetailActivity> {
  /**
   * Sets the fields declared on BaseContentActivity; injectMembers runs it before this class's own
   * assignments.
   */
  private final MembersInjector<BaseContentActivity> baseMembersInjector;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<AppSettings> analyticsProvider;

  private final Provider<GoogleAnalyticsLogger> preferenceProvider;

  private final Provider<AnalyticsTracker> favoriteHelperProvider;

  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<LogSender> shareHelperProvider;

  private final Provider<DetailRepository> detailRepositoryProvider;

  /**
   * The assert checks below run only when Java assertions are enabled. Without them a null
   * provider is stored as is and shows up as a NullPointerException on the first injection.
   */
  public DetailActivity_MembersInjector(
      MembersInjector<BaseContentActivity> baseMembersInjector,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AppSettings> analyticsProvider,
      Provider<GoogleAnalyticsLogger> preferenceProvider,
      Provider<AnalyticsTracker> favoriteHelperProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<LogSender> shareHelperProvider,
      Provider<DetailRepository> detailRepositoryProvider) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;  
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;  
    assert favoriteHelperProvider != null;
    this.favoriteHelperProvider = favoriteHelperProvider;  
    assert articleServiceProvider != null;
    this.articleServiceProvider = articleServiceProvider;  
    assert shareHelperProvider != null;
    this.shareHelperProvider = shareHelperProvider;  
    assert detailRepositoryProvider != null;
    this.detailRepositoryProvider = detailRepositoryProvider;  
  }

  /**
   * Injects into one activity instance, asking each provider for a fresh get() on every call.
   */
  @Override
  public void injectMembers(DetailActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set first, so base-class state exists before the detail-specific
    // fields are assigned.
    baseMembersInjector.injectMembers(instance);  
    // Pairings follow the types: analyticsProvider supplies the AppSettings stored in
    // settingsStore, preferenceProvider the GoogleAnalyticsLogger in analytics,
    // favoriteHelperProvider the AnalyticsTracker in appEventLogger, and shareHelperProvider the
    // LogSender in remoteLogger.
    instance.accountHelper = accountHelperProvider.get();  
    instance.settingsStore = analyticsProvider.get();  
    instance.analytics = preferenceProvider.get();  
    instance.appEventLogger = favoriteHelperProvider.get();  
    instance.articleService = articleServiceProvider.get();  
    instance.remoteLogger = shareHelperProvider.get();  
    instance.detailRepository = detailRepositoryProvider.get();  
  }

  /**
   * Takes the same eight arguments, in the same order, as the constructor and passes them on
   * unchanged.
   */
  public static MembersInjector<DetailActivity> create(
      MembersInjector<BaseContentActivity> baseMembersInjector,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AppSettings> analyticsProvider,
      Provider<GoogleAnalyticsLogger> preferenceProvider,
      Provider<AnalyticsTracker> favoriteHelperProvider,
      Provider<ArticleService> articleServiceProvider,
      Provider<LogSender> shareHelperProvider,
      Provider<DetailRepository> detailRepositoryProvider) {  
    return new DetailActivity_MembersInjector(
      baseMembersInjector, accountHelperProvider, analyticsProvider, preferenceProvider, favoriteHelperProvider, articleServiceProvider, shareHelperProvider, detailRepositoryProvider);
  }
}
