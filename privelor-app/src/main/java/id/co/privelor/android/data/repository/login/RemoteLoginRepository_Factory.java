/*
 * Dagger factory that builds a RemoteLoginRepository from an injected AuthenticationService
 * provider.
 */
package id.co.privelor.android.data.repository.login;

import id.co.privelor.android.data.kurioapi.service.AuthenticationService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteLoginRepository_Factory implements Factory<RemoteLoginRepository> {
    private final Provider<AuthenticationService> authenticationServiceProvider;

    public RemoteLoginRepository_Factory(Provider<AuthenticationService> authenticationServiceProvider) {
        // Java assert runs only when assertions are enabled; otherwise a null provider is stored
        // and fails on the first get().
        assert authenticationServiceProvider != null;
        this.authenticationServiceProvider = authenticationServiceProvider;
    }

    @Override
    public RemoteLoginRepository get() {
        // Each get() asks the provider for a service and returns a new repository; no instance is
        // cached here.
        return new RemoteLoginRepository(authenticationServiceProvider.get());
    }

    /**
     * Static entry point that does the same as the constructor, typed as the Factory interface.
     */
    public static Factory<RemoteLoginRepository> create(Provider<AuthenticationService> authenticationServiceProvider) {
        return new RemoteLoginRepository_Factory(authenticationServiceProvider);
    }
}
