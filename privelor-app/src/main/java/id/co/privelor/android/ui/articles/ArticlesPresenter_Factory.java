/*
 * Creates ArticlesPresenter instances, taking the settings dependency from a provider.
 */
package id.co.privelor.android.ui.articles;

import dagger.internal.Factory;
import unnamed.AppSettings;
import javax.inject.Provider;

public final class ArticlesPresenter_Factory implements Factory<ArticlesPresenter> {
    private final Provider<AppSettings> settingsProvider;

    public ArticlesPresenter_Factory(Provider<AppSettings> settingsProvider) {
        // The check takes effect only when assertions are enabled.
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ArticlesPresenter get() {
        // Each call builds a new presenter and reads the settings provider again. Nothing is
        // cached here.
        return new ArticlesPresenter(settingsProvider.get());
    }

    public static Factory<ArticlesPresenter> create(Provider<AppSettings> settingsProvider) {
        return new ArticlesPresenter_Factory(settingsProvider);
    }
}
