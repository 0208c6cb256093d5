package id.co.privelor.android.data.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the system the AccountAuthenticator (manifest: intent filter
 * android.accounts.AccountAuthenticator, meta-data android.accounts.AccountAuthenticator pointing
 * at the authenticator xml).
 */
public class AccountAuthenticatorService extends Service {
    private AccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new AccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
