package id.co.privelor.android.data.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import id.co.privelor.android.data.kurioapi.PrivelorApiConfig;
import id.co.privelor.android.data.kurioapi.model.response.AuthenticationResponse;
import id.co.privelor.android.ui.entrance.EntranceActivity;

import timber.log.Timber;
import unnamed.AppComponent;
import unnamed.AppSettings;

/**
 * Keeps the signed-in account in the Android AccountManager: one account of ACCOUNT_TYPE, whose
 * auth token is the API access token and whose user data holds the whole login response as JSON.
 * A guest login is an account too (isGuest() tells them apart). Logging out removes the account,
 * wipes the app settings and sends the user back to the entrance screen.
 */
public class AccountHelper {
    /**
     * Must match android:accountType in the authenticator and sync adapter xml resources.
     */
    public static final String ACCOUNT_TYPE = "id.co.privelor.android.account";
    public static final String AUTH_TOKEN_TYPE = "Bearer";
    private static final String KEY_ACCOUNT_DATA = "account_data";

    /**
     * Injected on first use through AppComponent.inject(AccountHelper).
     */
    AppSettings appSettings;

    private final Context context;
    private final AccountManager accountManager;

    /**
     * The account this process logged in with; null until logIn, then looked up in the
     * AccountManager.
     */
    private Account account;
    private AuthenticationResponse accountData;

    public AccountHelper(Application application) {
        this.context = application;
        this.accountManager = AccountManager.get(application);
    }

    /**
     * Stores the response as the device's account, replacing an account of another user. Returns
     * the AccountManager result (account name, type and auth token) for an
     * AccountAuthenticatorResponse, or null when the account could not be added.
     */
    public synchronized Bundle logIn(AuthenticationResponse response) {
        Account newAccount = new Account(accountName(response), ACCOUNT_TYPE);
        Account current = findAccount();

        if (!newAccount.equals(current)) {
            if (current != null) {
                removeAccount(current);
            }
            if (!accountManager.addAccountExplicitly(newAccount, null, null)) {
                Timber.w("Account %s could not be added", newAccount.name);
                return null;
            }
        }

        accountManager.setUserData(newAccount, KEY_ACCOUNT_DATA, PrivelorApiConfig.GSON.toJson(response));
        String accessToken = response.token != null ? response.token.accessToken : null;
        accountManager.setAuthToken(newAccount, AUTH_TOKEN_TYPE, accessToken);
        account = newAccount;
        accountData = response;

        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, newAccount.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, newAccount.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, accessToken);
        return result;
    }

    /**
     * Removes the account, clears every app setting and opens the entrance screen in a new task.
     */
    public void logOut() {
        synchronized (this) {
            Account current = findAccount();
            if (current != null) {
                removeAccount(current);
            }
            account = null;
            accountData = null;
        }
        getAppSettings().clear();
        openEntrance();
    }

    /**
     * The stored login response, or null when there is no account.
     */
    public synchronized AuthenticationResponse getAccountData() {
        if (accountData == null) {
            Account current = findAccount();
            if (current != null) {
                String json = accountManager.getUserData(current, KEY_ACCOUNT_DATA);
                if (json != null) {
                    accountData = PrivelorApiConfig.GSON.fromJson(json, AuthenticationResponse.class);
                }
            }
        }
        return accountData;
    }

    /**
     * True when an account with an access token is stored; a guest account counts as logged in.
     */
    public boolean isLoggedIn() {
        AuthenticationResponse data = getAccountData();
        return data != null && data.token != null && !TextUtils.isEmpty(data.token.accessToken);
    }

    /**
     * True for a guest account, and when there is no account at all.
     */
    public boolean isGuest() {
        AuthenticationResponse data = getAccountData();
        return data == null || data.isGuest;
    }

    /**
     * An account removed from the system settings while the app was away ends the session the
     * same way logOut does.
     */
    public void onActivityResume() {
        boolean removed;
        synchronized (this) {
            removed = accountData != null && findAccount() == null;
            if (removed) {
                account = null;
                accountData = null;
            }
        }
        if (removed) {
            Timber.i("Account removed outside the app");
            getAppSettings().clear();
            openEntrance();
        }
    }

    private Account findAccount() {
        Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);
        if (account != null) {
            for (Account candidate : accounts) {
                if (candidate.equals(account)) {
                    return candidate;
                }
            }
            return null;
        }
        return accounts.length > 0 ? accounts[0] : null;
    }

    @SuppressWarnings("deprecation")
    private void removeAccount(Account target) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            accountManager.removeAccountExplicitly(target);
        } else {
            accountManager.removeAccount(target, null, null);
        }
    }

    /**
     * The name shown in the system account list: the email, else the user name, else the user
     * id.
     */
    private static String accountName(AuthenticationResponse response) {
        if (!TextUtils.isEmpty(response.email)) {
            return response.email;
        }
        if (!TextUtils.isEmpty(response.name)) {
            return response.name;
        }
        return String.valueOf(response.id);
    }

    private synchronized AppSettings getAppSettings() {
        if (appSettings == null) {
            AppComponent.obtain(context).inject(this);
        }
        return appSettings;
    }

    private void openEntrance() {
        Intent intent = new Intent(context, EntranceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
