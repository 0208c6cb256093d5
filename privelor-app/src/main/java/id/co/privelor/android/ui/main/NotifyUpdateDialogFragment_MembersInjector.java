/*
 * Sets the injected field of a NotifyUpdateDialogFragment for Dagger. The BaseDialogFragment
 * injector runs first, then preferences is filled from its provider. A null fragment is rejected
 * with a NullPointerException before anything is set.
 */
package id.co.privelor.android.ui.main;

import unnamed.AppSettings;
import unnamed.BaseDialogFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotifyUpdateDialogFragment_MembersInjector implements MembersInjector<NotifyUpdateDialogFragment> {
    private final MembersInjector<BaseDialogFragment> parentInjector;
    private final Provider<AppSettings> preferencesProvider;

    public NotifyUpdateDialogFragment_MembersInjector(MembersInjector<BaseDialogFragment> parentInjector, Provider<AppSettings> preferencesProvider) {
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(NotifyUpdateDialogFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        // Each injection calls get() again, so whether the AppSettings instance is shared depends
        // on the provider's scope.
        instance.preferences = preferencesProvider.get();
    }

    public static MembersInjector<NotifyUpdateDialogFragment> create(MembersInjector<BaseDialogFragment> parentInjector, Provider<AppSettings> preferencesProvider) {
        return new NotifyUpdateDialogFragment_MembersInjector(parentInjector, preferencesProvider);
    }
}
