/*
 * Fills in an ArticlesFragment's injected fields. The BaseFragment members come first, then the
 * settings, the analytics sender and the presenter, each taken from its own provider.
 */
package id.co.privelor.android.ui.articles;

import id.co.privelor.android.ui.BaseFragment;

import dagger.MembersInjector;
import unnamed.AppSettings;
import unnamed.LogSender;
import javax.inject.Provider;

public final class ArticlesFragment_MembersInjector implements MembersInjector<ArticlesFragment> {
    private final MembersInjector<BaseFragment> baseInjector;
    private final Provider<AppSettings> settingsProvider;
    private final Provider<LogSender> analyticsProvider;
    private final Provider<ArticlesPresenter> presenterProvider;

    public ArticlesFragment_MembersInjector(MembersInjector<BaseFragment> baseInjector,
            Provider<AppSettings> settingsProvider, Provider<LogSender> analyticsProvider,
            Provider<ArticlesPresenter> presenterProvider) {
        // These checks run only when assertions are enabled. Otherwise a null provider shows up
        // later, on the first injection.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ArticlesFragment instance) {
        // A null instance is rejected explicitly, so the failure does not show up as an error from
        // inside the base injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The superclass members are injected first, so BaseFragment's fields are set before this
        // class's.
        baseInjector.injectMembers(instance);
        // Each provider is asked at injection time, so whether two fragments share an instance
        // depends on the provider, not on this class.
        instance.settings = settingsProvider.get();
        instance.analytics = analyticsProvider.get();
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<ArticlesFragment> create(
            MembersInjector<BaseFragment> baseInjector, Provider<AppSettings> settingsProvider,
            Provider<LogSender> analyticsProvider, Provider<ArticlesPresenter> presenterProvider) {
        return new ArticlesFragment_MembersInjector(
                baseInjector, settingsProvider, analyticsProvider, presenterProvider);
    }
}
