/*
 * Builds MainPresenter instances for Dagger from five providers, one per constructor argument. The
 * factory stores the providers when it is constructed and resolves them only when get() is called.
 * Each call therefore produces a new presenter from whatever instances the providers return at
 * that moment. create is the static way to obtain the factory.
 */
package id.co.privelor.android.ui.main;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.service.AxisService;
import id.co.privelor.android.data.kurioapi.service.UserService;
import id.co.privelor.android.data.kurioapi.service.VersionService;

import unnamed.AppSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<VersionService> versionServiceProvider;
    private final Provider<UserService> userServiceProvider;
    private final Provider<AppSettings> preferencesProvider;
    private final Provider<AccountHelper> accountHelperProvider;
    private final Provider<AxisService> axisServiceProvider;

    public MainPresenter_Factory(Provider<VersionService> versionServiceProvider, Provider<UserService> userServiceProvider, Provider<AppSettings> preferencesProvider, Provider<AccountHelper> accountHelperProvider, Provider<AxisService> axisServiceProvider) {
        // These assertions fire only when Java assertions are enabled; otherwise a null provider
        // fails later, inside get().
        assert versionServiceProvider != null;
        this.versionServiceProvider = versionServiceProvider;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert accountHelperProvider != null;
        this.accountHelperProvider = accountHelperProvider;
        assert axisServiceProvider != null;
        this.axisServiceProvider = axisServiceProvider;
    }

    @Override
    public MainPresenter get() {
        // Provider results are passed in the constructor's parameter order. No presenter is cached
        // here, so getting one shared instance depends on scoping outside this class.
        return new MainPresenter(versionServiceProvider.get(), userServiceProvider.get(), preferencesProvider.get(), accountHelperProvider.get(), axisServiceProvider.get());
    }

    public static Factory<MainPresenter> create(Provider<VersionService> versionServiceProvider, Provider<UserService> userServiceProvider, Provider<AppSettings> preferencesProvider, Provider<AccountHelper> accountHelperProvider, Provider<AxisService> axisServiceProvider) {
        return new MainPresenter_Factory(versionServiceProvider, userServiceProvider, preferencesProvider, accountHelperProvider, axisServiceProvider);
    }
}
