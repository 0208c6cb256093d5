/*
 * Builds one RestAdapter on first use and caches it in a static field for later calls. Its config
 * points at the api_base_url resource and uses the shared OkHttp client, but unlike
 * AuthenticatedApiConfig it overrides no request interceptor.
 */
package com.talrabex.privelor.api;

import android.content.Context;

import com.talrabex.privelor.R;
import com.talrabex.privelor.network.OkHttpClientProvider;

import id.co.privelor.api.Config;
import id.co.privelor.api.RestAdapterCreator;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;

/**
 * The one RestAdapter for calls made without an access token (such as the guest sign-up), on the
 * API base URL from the string resource api_base_url.
 */
public final class RestAdapterSingleton {
    private static RestAdapter instance;

    private RestAdapterSingleton() {
    }

    /**
     * synchronized makes the null check and the assignment one step, so callers that arrive
     * together on first use still share one adapter.
     */
    public static synchronized RestAdapter getInstance(Context context) {
        if (instance == null) {
            // The application context is used because the adapter outlives any screen; the context
            // passed on later calls is ignored.
            instance = RestAdapterCreator.createAdapter(null, new UnauthenticatedApiConfig(context.getApplicationContext()));
        }
        return instance;
    }

    private static final class UnauthenticatedApiConfig extends Config {
        private final String endpoint;
        private final Client client;

        UnauthenticatedApiConfig(Context context) {
            endpoint = context.getString(R.string.api_base_url);
            client = new OkClient(OkHttpClientProvider.getOkHttpClient(context));
        }

        @Override
        public String getEndpoint() {
            return endpoint;
        }

        @Override
        public Client getClient() {
            return client;
        }
    }
}
