package id.co.privelor.android.data.repository.login;

import id.co.privelor.android.data.kurioapi.service.AuthenticationService;

import unnamed.cgj;
import unnamed.cpg;

/**
 * Builds a new RemoteLoginRepository on every get(), asking the provider for the service each
 * time.
 */
public final class RemoteLoginRepository_Factory implements cgj<RemoteLoginRepository> {
    private final cpg<AuthenticationService> authenticationServiceProvider;

    public RemoteLoginRepository_Factory(cpg<AuthenticationService> authenticationServiceProvider) {
        // Checked only when assertions are enabled. Otherwise a null provider fails later, in
        // get().
        assert authenticationServiceProvider != null;
        this.authenticationServiceProvider = authenticationServiceProvider;
    }

    @Override
    public RemoteLoginRepository get() {
        return new RemoteLoginRepository(authenticationServiceProvider.get());
    }

    public static cgj<RemoteLoginRepository> create(cpg<AuthenticationService> authenticationServiceProvider) {
        return new RemoteLoginRepository_Factory(authenticationServiceProvider);
    }
}
