/*
 * Fills the injected fields of a MainActivity for Dagger. The parent injector first sets the
 * fields declared on RuntimePermissionActivity. Then the presenter, analytics tracker and log
 * sender are taken from their providers and assigned. create is the static entry point that builds
 * the injector from its four collaborators.
 */
package id.co.privelor.android.ui.main;

import id.co.privelor.android.location.RuntimePermissionActivity;

import unnamed.AnalyticsTracker;
import unnamed.LogSender;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final MembersInjector<RuntimePermissionActivity> parentInjector;
    private final Provider<MainPresenter> presenterProvider;
    private final Provider<AnalyticsTracker> helperProvider;
    private final Provider<LogSender> serviceProvider;

    public MainActivity_MembersInjector(MembersInjector<RuntimePermissionActivity> parentInjector, Provider<MainPresenter> presenterProvider, Provider<AnalyticsTracker> helperProvider, Provider<LogSender> serviceProvider) {
        // Java assertions run only when they are enabled, so these checks do nothing in a normal
        // run.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert helperProvider != null;
        this.helperProvider = helperProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent fields are set first, so the subclass assignments come after the superclass state
        // is in place.
        parentInjector.injectMembers(instance);
        // Each injection calls get() again, so whether the activity shares a presenter depends on
        // the provider's scope.
        instance.presenter = presenterProvider.get();
        instance.appEventLogger = helperProvider.get();
        instance.logSender = serviceProvider.get();
    }

    public static MembersInjector<MainActivity> create(MembersInjector<RuntimePermissionActivity> parentInjector, Provider<MainPresenter> presenterProvider, Provider<AnalyticsTracker> helperProvider, Provider<LogSender> serviceProvider) {
        return new MainActivity_MembersInjector(parentInjector, presenterProvider, helperProvider, serviceProvider);
    }
}
