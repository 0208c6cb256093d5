package id.co.privelor.android.data.account;

import android.app.Application;

/**
 * Provides the one AccountHelper of the application; the component keeps it scoped.
 */
public final class AccountModule {
    AccountHelper provideAcccountHelper(Application application) {
        return new AccountHelper(application);
    }
}
