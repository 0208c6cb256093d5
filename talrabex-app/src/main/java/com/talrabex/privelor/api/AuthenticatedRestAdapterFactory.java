package com.talrabex.privelor.api;

import android.content.Context;

import id.co.privelor.api.RestAdapterCreator;

import retrofit.RestAdapter;

/**
 * Builds RestAdapters whose services call the API as the user owning the given access token.
 */
public final class AuthenticatedRestAdapterFactory {

    private AuthenticatedRestAdapterFactory() {
    }

    public static RestAdapter createAuthenticated(Context context, String accessToken) {
        return RestAdapterCreator.createAdapter(null, new AuthenticatedApiConfig(context, accessToken));
    }
}
