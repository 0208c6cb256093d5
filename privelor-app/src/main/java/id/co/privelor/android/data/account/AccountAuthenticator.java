/*
 * Answers the AccountManager's calls for the app's account type. A request that needs the user to
 * act returns a bundle whose KEY_INTENT opens LogInActivity, carrying the caller's response object
 * so the result goes back to that caller. A token request is answered directly from the token that
 * AccountHelper stored; nothing here contacts the server.
 */
package id.co.privelor.android.data.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import id.co.privelor.android.ui.login.LogInActivity;

/**
 * Authenticator of AccountHelper.ACCOUNT_TYPE. Adding an account from the system settings opens
 * LogInActivity with the AccountAuthenticatorResponse, which the activity answers with the
 * bundle of AccountHelper.logIn. The auth token is the stored API access token; without one the
 * login screen is offered.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Used to build the login intent and to reach the AccountManager.
     */
    private final Context context;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
            String authTokenType, String[] requiredFeatures, Bundle options) {
        return loginIntentBundle(response);
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
            String authTokenType, Bundle options) {
        // Always reads the token stored under AccountHelper.AUTH_TOKEN_TYPE, whatever
        // authTokenType was requested, so every type gets the same token.
        String token = AccountManager.get(context).peekAuthToken(account, AccountHelper.AUTH_TOKEN_TYPE);
        // A null or empty token, which logIn stores when the response has no token, sends the
        // caller to the login screen instead.
        if (TextUtils.isEmpty(token)) {
            return loginIntentBundle(response);
        }
        // Name, type and token are the three keys the caller reads from a successful token result.
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, token);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The label is the type string itself, for example "Bearer".
        return authTokenType;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
            String authTokenType, Bundle options) {
        // Re-entering credentials uses the same login flow as adding an account.
        return loginIntentBundle(response);
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // No features are supported, so every feature query answers false.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    /**
     * The response extra lets LogInActivity deliver its bundle to whichever call started it:
     * addAccount, getAuthToken or updateCredentials.
     */
    private Bundle loginIntentBundle(AccountAuthenticatorResponse response) {
        Intent intent = new Intent(context, LogInActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }
}
