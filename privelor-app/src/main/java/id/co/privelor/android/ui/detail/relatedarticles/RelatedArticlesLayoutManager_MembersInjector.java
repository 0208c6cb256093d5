/*
 * Sets RelatedArticlesLayoutManager's tracker and settings fields from the two providers given at
 * creation, taking a value from each provider on every injection. The providers are checked for
 * null only by assert statements, which run only when assertions are enabled.
 */
package id.co.privelor.android.ui.detail.relatedarticles;

import unnamed.AppSettings;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RelatedArticlesLayoutManager_MembersInjector implements MembersInjector<RelatedArticlesLayoutManager> {
  private final Provider<LogSender> trackerProvider;
  private final Provider<AppSettings> settingsProvider;

  public RelatedArticlesLayoutManager_MembersInjector(Provider<LogSender> trackerProvider, Provider<AppSettings> settingsProvider) {  
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;  
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(RelatedArticlesLayoutManager instance) {  
    // A null target fails at once with a clear message instead of failing later on a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = trackerProvider.get();    instance.settings = settingsProvider.get();  }

  /**
   * This static factory just calls the constructor, so it holds the same providers.
   */
  public static MembersInjector<RelatedArticlesLayoutManager> create(Provider<LogSender> trackerProvider, Provider<AppSettings> settingsProvider) {  
    return new RelatedArticlesLayoutManager_MembersInjector(trackerProvider, settingsProvider);
  }
}
